/*
 * Ends the current account session in two ways. Each one launches an API request with an empty
 * parameter map through execute. On a Result.Success it applies the returned login info locally,
 * then posts true to loginState for observers.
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

class AccountViewModel : BaseViewModel<BaseRepository<*>>() {
    //登录状态
    val loginState = MutableLiveData<Boolean>()

    fun logout() {
        launch(
            block = {
                execute {
                    // Logging out requests a tourist registration, so the success data is a new
                    // login info that replaces the current one.
                    getApi().doRegisterTourist(hashMapOf<String, String>())
                }
            },
            onSuccess = {
                if (it is Result.Success) {
                    LoginManager.setLoginInfo(it.data)
                    ClipboardMonitor.refresh()
                    AddressStore.saveChooseCityId(it.data.chooseCityId)
                    loginState.value = true
                }
            }
        )
    }

    /**
     * 注销账号
     */
    fun cancelLogin() {
        launch(
            block = {
                execute {
                    getApi().cancelLogin(hashMapOf<String, String>())
                }
            },
            onSuccess = {
                if (it is Result.Success) {
                    // The login info is stored before its city id is saved and before loginState
                    // changes, the same order logout uses.
                    LoginManager.setLoginInfo(it.data)
                    ClipboardMonitor.refresh()
                    AddressStore.saveChooseCityId(it.data.chooseCityId)
                    loginState.value = true
                }
            }
        )
    }
}
