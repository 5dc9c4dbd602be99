/*
 * Runs the splash screen's startup network calls. login registers the device as a tourist using
 * its device id, model and channel, stores the returned login info, and then calls back.
 * getAppConfig fetches the app configuration at most once per view model and publishes it through
 * a LiveData that callers read via getAppConfigLiveData.
 */
package unnamed

import android.os.Build
import androidx.lifecycle.MutableLiveData
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.AppConfigBean
import com.jallenia.base.data.bean.LoginInfoBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import com.jallenia.base.manager.LoginManager
import java.util.HashMap

class SplashViewModel : BaseViewModel<BaseRepository<*>>() {

    /**
     * Set before the request starts, so later getAppConfig calls never send a second request from
     * this instance, even after a non-success result.
     */
    private var configRequested = false

    private val appConfigLiveData = MutableLiveData<AppConfigBean>()

    private val successLiveData = MutableLiveData<Boolean>()

    fun login(onSuccess: () -> Unit, onFail: () -> Unit) {

        launch(
            {
                val rigisterTouristParams = HashMap<String, String>()
                // The device's own identifier, the same on every call.
                val deviceId = ClipboardMonitor.deviceId()
                rigisterTouristParams["deviceId"] = deviceId
                rigisterTouristParams["model"] = Build.MODEL
                rigisterTouristParams["realChannel"] = ChannelInfo.realChannel()
                execute {
                    getApi().doRegisterTourist(rigisterTouristParams)
                }
            },
            onSuccess = {
                if (it is Result.Success) {
                    // Only a Result.Success stores login info. Any other result, and an error
                    // routed to errorBlock, both end in onFail, so the caller sees the same
                    // callback for either kind of failure.
                    LoginManager.setLoginInfo(it.data)
                    onSuccess.invoke()
                } else {
                    onFail.invoke()
                }
            },
            errorBlock = {
                onFail.invoke()
            }
        )
    }

    fun getAppConfig() {

        if (configRequested) return

        configRequested = true

        launch(
            {
                execute {
                    getApi().getAppConfig(HashMap())
                }
            }, onSuccess = {
                if (it is Result.Success) {
                    // The server config is published here. The else branch still publishes a
                    // fallback, so a non-success result does not leave the LiveData without a
                    // value.
                    getAppConfigLiveData().value = it.data
                } else {
                    //接口失败时使用默认配置,advertising 设为 1
                    getAppConfigLiveData().value = AppConfigBean().apply {
                        this.advertising = 1
                    }
                }
            })
    }

    fun getAppConfigLiveData(): MutableLiveData<AppConfigBean> {
        return appConfigLiveData
    }
}
