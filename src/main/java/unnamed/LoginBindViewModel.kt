package unnamed

import androidx.lifecycle.MutableLiveData
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import com.jallenia.base.manager.LoginManager

/**
 * Binds a phone to the signed-in (WeChat) account: the SMS code goes to the phone, and a code login
 * under the current session puts the phone on that account.
 */
class LoginBindViewModel : BaseViewModel<BaseRepository<*>>() {

    val sendCodeResult = MutableLiveData<Boolean>()
    val bindResult = MutableLiveData<Boolean>()
    val agreed = MutableLiveData<Boolean>()
    val phone = MutableLiveData<String>()
    val code = MutableLiveData<String>()

    private var codeSent = false

    /** The agreement starts unticked. */
    fun fetchInitialData() {
        agreed.value = false
    }

    fun setCodeSent(sent: Boolean) {
        codeSent = sent
    }

    /** A code can only be right once one was sent. */
    fun isCodeValid(): Boolean = codeSent

    /** The agreement box and its text call this: it ticks or unticks the agreement. */
    fun toggleAgreed() {
        agreed.value = !(agreed.value ?: false)
    }

    fun sendCode(mobile: String) {
        launch({
            val map = HashMap<String, String>()
            map["mobile"] = mobile
            execute { getApi().sendMobileCode(map) }
        }, {
            sendCodeResult.value = it is Result.Success
        })
    }

    fun bindPhone(mobile: String, verifyCode: String) {
        launch({
            val map = HashMap<String, String>()
            map["mobile"] = mobile
            map["verifyCode"] = verifyCode
            map["deviceId"] = ClipboardMonitor.deviceId()
            map["realChannel"] = ChannelInfo.realChannel()
            execute { getApi().doMobileLogin(map) }
        }, {
            if (it is Result.Success) {
                LoginManager.setLoginInfo(it.data)
                ClipboardMonitor.refresh()
                AddressStore.saveChooseCityId(it.data.chooseCityId)
                bindResult.value = true
            } else {
                bindResult.value = false
            }
        })
    }
}
