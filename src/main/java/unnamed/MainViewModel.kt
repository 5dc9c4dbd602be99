/*
 * Runs three network requests through the inherited launch helper: each builds a string parameter
 * map, sends it inside execute on api, and acts in onSuccess only when the result is
 * Result.Success. The device-id update and WeChat login both send ClipboardMonitor's device id and
 * ChannelInfo's real channel, and on success call ClipboardMonitor.refresh. A successful WeChat
 * login also stores the login info in LoginManager, saves the chosen city id and posts
 * LoginSuccessEvent(0) on the default EventBus.
 */
package unnamed

import org.greenrobot.eventbus.EventBus
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.LoginInfoBean
import com.jallenia.base.data.bean.VipInfoBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.api
import com.jallenia.base.manager.LoginManager

class MainViewModel : BaseViewModel<BaseRepository<*>>() {

    /**
     * 设备码更新
     */
    fun upgradeDeviceId() {
        launch(
            block = {
                val params = HashMap<String, String>()
                params["deviceId"] = ClipboardMonitor.deviceId()
                params["realChannel"] = ChannelInfo.realChannel()
                execute {
                    api.upgradeDeviceId(params)
                }
            },
            onSuccess = {
                when (it) {
                    is Result.Success -> {
                        ClipboardMonitor.refresh()
                    }
                    else -> {}
                }
            }
        )
    }

    /**
     * 获取会员信息
     */
    fun getMemberInfo() {
        launch(
            block = {
                val params = HashMap<String, String>()
                execute {
                    // The member-info request sends an empty parameter map.
                    api.getMemberInfo(params)
                }
            },
            onSuccess = {
                when (it) {
                    is Result.Success -> {
                        // Failures fall into the empty else branch, so the stored member info
                        // stays unchanged.
                        LoginManager.setMemberInfo(it.data)
                    }
                    else -> {}
                }
            }
        )
    }

    fun loginByWeChat(code: String) {
        launch(block = {
            val params = HashMap<String, String>().apply {
                put("code", code)
                put("deviceId", ClipboardMonitor.deviceId())
                put("realChannel", ChannelInfo.realChannel())
            }
            execute {
                api.doBindWechat(params)
            }
        },
            onSuccess = { result ->
                when (result) {
                    is Result.Success -> {
                        val loginInfoBean = result.data
                        LoginManager.setLoginInfo(loginInfoBean)
                        // 登录和绑定成功后，刷新设备码
                        ClipboardMonitor.refresh()
                        AddressStore.saveChooseCityId(loginInfoBean.chooseCityId)
                        // Posted after the login info and city are saved, so subscribers already
                        // see the new state.
                        EventBus.getDefault().post(LoginSuccessEvent(0))
                    }

                    else -> {
                        // Only this call reacts to failure, by closing VideoRewardManager's pay
                        // dialog.
                        VideoRewardManager.dismissPayDialog()
                    }
                }
            })
    }
}
