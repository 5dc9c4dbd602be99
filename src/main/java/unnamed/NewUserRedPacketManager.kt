/*
 * Runs a new-user reward flow built from chained dialogs and rewarded video ads, plus a
 * privacy-agreement gate that runs before it. checkNewUserRedPacket picks between the red packet
 * and a VIP dialog, and showRedPacketDialog opens the first reward dialog. After its video
 * callback, requestRewardVideo claims points from the server, showDoubleRedPacketDialog offers a
 * second video, and launchDoublePointFlow claims the doubled amount with the secret returned by
 * the first claim. Closing either gold dialog passes a formatted amount to
 * VideoRewardManager.showPayDialog. Dialog references and flags live in this singleton for the
 * life of the process and are shared by every activity that calls it.
 */
package unnamed

import org.greenrobot.eventbus.EventBus
import android.app.Dialog
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.jallenia.base.data.bean.ReceiveGoldData
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute
import com.jallenia.base.manager.LoginManager
import com.jallenia.base.util.CacheUtil
import com.jallenia.base.util.LogUtil
import com.jallenia.weather.AdActivityHost
import com.jallenia.weather.ui.vip.activity.VipInfoActivity
import com.google.gson.Gson
import kotlinx.coroutines.launch

/**
 * Each assignment to a dialog field overwrites the previous reference without dismissing it, so
 * only the latest dialog of each kind can be closed through the dismiss methods.
 */
object NewUserRedPacketManager {
    private var welcomeDialog: Dialog? = null
    private var doublePointDialog: Dialog? = null
    private var sharedDialog: Dialog? = null

    // 双倍红包是否已显示，防止重复弹窗
    private var doublePointShown = false

    /**
     * Held in memory only, unlike the "has_show_agreement" preference; checkNewUserRedPacket sets
     * it to true through the weChartLogin callback it passes along.
     */
    private var agreementAccepted = false

    /**
     * 检查新用户红包弹窗
     */
    fun checkNewUserRedPacket(activity: AdActivityHost<*, *>, isFirstInstall: Boolean) {
        activity.apply {
            // Paying and temporary members get no dialog at all from this method.
            if (LoginManager.isPaymentMember() || LoginManager.isTemporaryMember()) {
                return
            }
            // 显示领取红包弹窗
            if (LoginManager.receiveNewRedpacket && UserManager.getInstance().isNewUserFlowEnabled()) {
                // With ad_free set, the user gets the same VIP dialog as the fallthrough case, and
                // the red packet is skipped.
                if (CacheUtil.getSharedPreferencesBoolean("ad_free", false)){
                    AdHelper.showVipDialog(
                        activity,
                        onRechargeVipClick = { showRechargeVipDialog() },
                        onWatchVideoClick = {
                            DialogHelper.showWatchVideoDialog(
                                activity,
                                onWatchVideoClick = {
                                    AdHelper.showVideoAd(activity, true) {
                                        VipStateManager.refreshVipState()
                                    }
                                },
                                onVipClick = {
                                    val intent = Intent(activity, VipInfoActivity::class.java)
                                    activity.startActivity(intent)
                                }
                            )
                        }
                    )
                    return
                }
                // When enabled, the method returns with nothing shown, neither the red packet nor
                // the VIP dialog.
                if (VersionConfig.isEnabled()) {
                    return
                }
                // isFirstInstall becomes fromSplash, which chooses between the two entry shapes
                // below.
                showRedPacketDialog(activity, isFirstInstall, weChartLogin = {
                    NewUserRedPacketManager.setAgreementAccepted(true)
                })
                return
            }
            AdHelper.showVipDialog(
                activity,
                onRechargeVipClick = { showRechargeVipDialog() },
                onWatchVideoClick = {
                    DialogHelper.showWatchVideoDialog(
                        activity,
                        onWatchVideoClick = {
                            AdHelper.showVideoAd(activity, true) {
                                VipStateManager.refreshVipState()
                            }
                        },
                        onVipClick = {
                            val intent = Intent(activity, VipInfoActivity::class.java)
                            activity.startActivity(intent)
                        }
                    )
                }
            )
        }

    }

    /**
     * 显示领取红包弹窗
     */
    fun showRedPacketDialog(
        activity: AdActivityHost<*, *>,
        fromSplash: Boolean,
        weChartLogin: () -> Unit
    ) {
        // With fromSplash, the new-user dialog opens directly and cancelling it falls back to a
        // VIP dialog. Otherwise the VIP dialog comes first, the red packet is reached through its
        // watch-video button, and cancelling the red packet dialog does nothing.
        if (fromSplash) {
            activity.apply {
                sharedDialog = DialogHelper.showNewUserDialog(
                    activity,
                    onCancel = {
                        AdHelper.showVipDialog(
                            activity,
                            onRechargeVipClick = { showRechargeVipDialog() }
                        )
                    },
                    onOK = {
                        AnalyticsManager.trackEvent("redpacket_first_click")
                        AdHelper.showVideoAd(this, true) {
                            LogUtil.d("zfj", "看完红包视频")
                            // The flag is cleared before the claim request, so it stays false even
                            // when the request fails.
                            LoginManager.receiveNewRedpacket = false
                            requestRewardVideo(this, fromSplash, weChartLogin)
                        }
                    })
            }
        } else {
            activity.apply {
                AdHelper.showVipDialog(
                    activity,
                    onRechargeVipClick = { showRechargeVipDialog() },
                    onWatchVideoClick = {
                        sharedDialog = DialogHelper.showNewUserDialog(
                            this,
                            { },
                            onOK = {
                                AnalyticsManager.trackEvent("redpacket_first_click")
                                AdHelper.showVideoAd(this) {
                                    LogUtil.d("zfj", "看完红包视频")
                                    LoginManager.receiveNewRedpacket = false
                                    requestRewardVideo(this, fromSplash, weChartLogin)
                                }
                            })
                    }
                )
            }
        }
    }

    /**
     * 请求红包视频奖励
     */
    private fun requestRewardVideo(activity: AdActivityHost<*, *>, isSplash: Boolean, weChartLogin: () -> Unit) {
        activity.apply {
            // The coroutine is bound to the activity's lifecycle, so destroying the activity
            // cancels the request and no follow-up dialog opens.
            lifecycleScope.launch {
                val params = HashMap<String, String>()
                when (val result = execute {
                    api.receiveRedPacketPoint(
                        params
                    )
                }) {
                    is Result.Success -> {
                        LogUtil.d("zfj", "获得红包奖励，显示双倍红包")
                        showDoubleRedPacketDialog(result.data, activity, isSplash, weChartLogin)
                    }

                    else -> {
                        LogUtil.d("zfj", "获取红包奖励失败：${Gson().toJson(result)}")
                    }
                }
            }
        }
    }

    // 显示双倍红包
    private fun showDoubleRedPacketDialog(data: ReceiveGoldData, activity: AdActivityHost<*, *>, isSplash: Boolean, weChartLogin: () -> Unit) {
        activity.apply {
            // The flag is set before the dialog is built, so a second successful claim result is
            // ignored.
            if ( !doublePointShown) {
                doublePointShown = true
                LogUtil.d("zfj", "显示双倍红包")
                // 显示双倍红包
                doublePointDialog = DialogHelper.showNewUserGoldDialog(
                    activity,
                    data,
                    {
                        LogUtil.d("zfj", "关闭双倍红包")
                        // The amount is divided by 10000 and shown with two decimals; for example,
                        // receivePoint 3500 gives "0.35".
                        VideoRewardManager.showPayDialog(String.format("%.2f", data.receivePoint.toDouble() / 10000), activity, weChartLogin)
                    },
                    {
                        AnalyticsManager.trackEvent("redpacket_second_click")
                        AdHelper.showVideoAd(activity, true) {
                            LogUtil.d("zfj", "看完双倍红包视频")
                            // The secret from the first claim's response is what the double-point
                            // request sends, so this step only works after requestRewardVideo
                            // succeeded.
                            launchDoublePointFlow(data.doublePointSecret, activity, isSplash, weChartLogin)
                        }
                    })
            }

        }
    }

    /**
     * 领取双倍红包
     */
    private fun launchDoublePointFlow(secret: String, activity: AdActivityHost<*, *>, isSplash: Boolean, weChartLogin: () -> Unit) {
        activity.apply {
            lifecycleScope.launch {
                val params = HashMap<String, String>()
                params["doublePointSecret"] = secret
                when (val result = execute { api.receiveDoublePoint(params) }) {
                    is Result.Success -> {
                        LogUtil.d("zfj", "获取双倍红包成功")
                        // 修改领取状态
                        result.data.accessDoublePoint = 0

                        // This reuses doublePointDialog and replaces the first gold dialog's
                        // reference without dismissing that dialog.
                        doublePointDialog = DialogHelper.showNewUserGoldDialog(
                            activity,
                            goldBean = result.data,
                            onCancel = {
                                LogUtil.d("zfj", "关闭领取的双倍红包")
                                VideoRewardManager.showPayDialog(String.format("%.2f", result.data.receivePoint.toDouble() * 2 / 10000), activity, weChartLogin)
                            },
                            onDouble = {

                            }
                        )
                    }
                    else -> {
                        LogUtil.d("zfj", "获取双倍红包失败:${Gson().toJson(result)}")
                    }
                }
            }
        }
    }

    fun setAgreementAccepted(accepted: Boolean) {
        agreementAccepted = accepted
    }

    fun isAgreementAccepted(): Boolean {
        return agreementAccepted
    }

    /**
     * sharedDialog is cleared only here; dismissAllDialogs leaves it open.
     */
    fun dismissSharedDialog() {
        sharedDialog?.dismiss()
        sharedDialog = null
    }

    /**
     * Dismisses before nulling so each open dialog closes; calling this again is harmless because
     * of the null-safe calls.
     */
    fun dismissAllDialogs() {
        welcomeDialog?.dismiss()
        doublePointDialog?.dismiss()
        welcomeDialog = null
        doublePointDialog = null
    }
    /**
     * 隐私政策检查
     */
    fun checkPrivacyAgreement(activity: AdActivityHost<*, *>) {
        // Once the preference is set, the event is posted right away with no dialog, so
        // subscribers see the same PrivacyAgreedEvent on both paths.
        if (CacheUtil.getSharedPreferencesBoolean("has_show_agreement", false)) {
            EventBus.getDefault().post(PrivacyAgreedEvent())
            return
        }

        // The allow handler saves the preference before posting the event, so later calls take the
        // early-return path above.
        welcomeDialog = DialogHelper.showPrivacyPolicyDialog(activity, true, onAllowClick = {
            CacheUtil.updateSharedPreferencesBoolean("has_show_agreement", true)
            welcomeDialog?.dismiss()
            LogUtil.d("zfj", "通知开启隐私政策")
            EventBus.getDefault().post(PrivacyAgreedEvent())
            AnalyticsManager.trackEvent("policy_agree")
        })
    }
}
