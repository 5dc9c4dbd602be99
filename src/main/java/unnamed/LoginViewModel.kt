/*
 * Holds login UI state as LiveData and runs two login requests, a WeChat code and a one-key access
 * token, through BaseViewModel.launch. Both send the same three-field form, differing only in the
 * credential key and the API endpoint. On success, both store the login info, clear the clipboard
 * monitor, save the chosen city and set loginSuccess to true.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.LoginInfoBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import com.jallenia.base.manager.LoginManager

class LoginViewModel : BaseViewModel<BaseRepository<*>>() {
    val loading = MutableLiveData<Boolean>()
    val loginSuccess = MutableLiveData<Boolean>()

    fun toggleLoading() {
        // A null value counts as false, so the first toggle sets loading to true.
        loading.value = !(loading.value ?: false)
    }

    fun dismissLoading() {
        loading.value = false
    }

    fun loginByWeChat(code: String) {
        // The first lambda builds and executes the request, and the second receives its Result.
        launch({
            val data = HashMap<String, String>()

            data["code"] = code
            data["deviceId"] = ClipboardMonitor.deviceId()
            data["realChannel"] = ChannelInfo.realChannel()

            execute {
                getApi().doBindWechat(data)
            }
        }, {
            // Only a Success result is handled here, and loading is left as it is, so callers use
            // dismissLoading.
            if (it is Result.Success) {
                LoginManager.setLoginInfo(it.data)
                ClipboardMonitor.clear()
                AddressStore.saveChooseCityId(it.data.chooseCityId)
                // Set last, so observers see the stored login info and city.
                loginSuccess.value = true
            }
        })
    }

    fun loginOneKey(accessToken: String) {
        launch({
            val data = HashMap<String, String>()

            data["accessToken"] = accessToken
            data["deviceId"] = ClipboardMonitor.deviceId()
            data["realChannel"] = ChannelInfo.realChannel()

            execute {
                getApi().doMobileCodeLogin(data)
            }
        }, {
            // Same success sequence as the WeChat path.
            if (it is Result.Success) {
                LoginManager.setLoginInfo(it.data)
                ClipboardMonitor.clear()
                AddressStore.saveChooseCityId(it.data.chooseCityId)
                loginSuccess.value = true
            }
        })
    }
}
