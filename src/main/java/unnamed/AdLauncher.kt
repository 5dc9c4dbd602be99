package unnamed

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.jallenia.ad.listener.FeedAdListener

/**
 * 广告发射器接口, 简化广告流程，屏蔽广告SDK
 */
interface AdLauncher {

    /**
     * 开始插屏广告的播放流程
     * [onShow] 广告展示回调
     * [onClick] 广告点击回调
     * [onClose] 广告关闭回调
     */
    fun adStartInterstitial(
        onShow:()->Unit = {},
        onClick:()->Unit = {},
        onClose:()->Unit = {}
    )

    /**
     * 开始冷启动的流程
     * [activity] 宿主页面
     * [container] 广告展示的容器
     * [onShow] 广告展示回调
     * [onClose] 广告关闭回调
     */
    fun startColdLaunchSplash(
        activity: FragmentActivity,
        container: ViewGroup,
        onShow: () -> Unit = {},
        onClose: () -> Unit
    )

    /**
     * 开始热启动的流程
     * [activity] 宿主页面
     * [container] 广告展示的容器
     * [onShow] 广告展示回调
     * [onClose] 广告关闭回调
     */
    fun startHotLaunchSplash(
        activity: FragmentActivity,
        container: ViewGroup,
        onShow: () -> Unit = {},
        onClose: () -> Unit
    )

    /**
     * 开始信息流广告
     * [container] 广告的容器
     * [adId] 广告id
     * [isDark] 深色模式
     */
    fun adStartFeed(
        container: ViewGroup,
        listener: FeedAdListener? = null,
        adId: String = "",
        showClose: Boolean = true,
        isDark: Boolean = false
    )

    /**
     * 开始激励视频的播放流程
     * [onReward]奖励回调
     * [onShow] 广告展示回调
     * [onClose] 广告关闭回调
     */
    fun startRewardVideoAD(
        preload: Boolean = false,
        onReward:()->Unit = {},
        onShow:()->Unit = {},
        onClose:()->Unit = {}
    )
}
