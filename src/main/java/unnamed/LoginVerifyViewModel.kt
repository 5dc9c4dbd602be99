/*
 * Drives a phone-number login screen: it requests an SMS code, logs in either with mobile plus
 * code or with a one-key access token, and reports each outcome through LiveData fields that the
 * view observes. Each request builds a string map, runs the API call through launch and execute,
 * and the onSuccess callback turns the returned Result into a Boolean. On a successful login the
 * returned data is stored in LoginManager, ClipboardMonitor is refreshed and the chosen city id is
 * saved, all before loginResult becomes true, so observers react only after that state is stored.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import com.jallenia.base.manager.LoginManager

class LoginVerifyViewModel : BaseViewModel<BaseRepository<*>>() {

    val loading = MutableLiveData<Boolean>()
    val message = MutableLiveData<String>()
    val errorText = MutableLiveData<String>()

    fun toggleLoading() {
        // An unset value counts as false, so the first call turns loading on (null becomes true).
        loading.value = !(loading.value ?: false)
    }

    fun dismissLoading() {
        loading.value = false
    }

    val sendCodeResult = MutableLiveData<Boolean>()

    val loginResult = MutableLiveData<Boolean>()

    fun sendMobileCode(mobile: String) {
        // sendCodeResult becomes true only for Result.Success; any other Result sets it to false.
        launch(
            block = {
                val map = HashMap<String, String>()
                map["mobile"] = mobile

                execute {
                    getApi().sendMobileCode(map)
                }
            },
            onSuccess = { res ->
                sendCodeResult.value = res is Result.Success
            })
    }

    fun loginByMobile(mobile: String, verifyCode: String) {
        launch(
            block = {
                val map = HashMap<String, String>()

                map["mobile"] = mobile
                map["verifyCode"] = verifyCode
                //设置设备信息
                map["deviceId"] = ClipboardMonitor.deviceId()
                map["realChannel"] = ChannelInfo.realChannel()
                execute {
                    getApi().doMobileLogin(map)
                }
            },
            onSuccess = { res ->
                run {
                    // Any non-Success Result sets loginResult to false, so observers are told
                    // about failed attempts as well.
                    if (res is Result.Success) {
                        val data = res.data
                        LoginManager.setLoginInfo(data)
                        ClipboardMonitor.refresh()
                        AddressStore.saveChooseCityId(data.chooseCityId)
                        loginResult.value = true
                    } else {
                        loginResult.value = false
                    }
                }
            }
        )
    }

    fun loginOneKey(accessToken: String) {
        launch(
            block = {
                val map = HashMap<String, String>()
                map["accessToken"] = accessToken
                map["deviceId"] = ClipboardMonitor.deviceId()
                map["realChannel"] = ChannelInfo.realChannel()

                execute { getApi().doMobileCodeLogin(map) }
            }, onSuccess = { res ->
                (res as? Result.Success)?.let {
                    // Only Success is handled here; any other Result leaves loginResult unchanged,
                    // unlike loginByMobile.
                    val data = it.data
                    //设置登录信息-
                    LoginManager.setLoginInfo(data)
                    ClipboardMonitor.refresh()
                    AddressStore.saveChooseCityId(data.chooseCityId)
                    loginResult.value = true

                }

            }
        )
    }

}
