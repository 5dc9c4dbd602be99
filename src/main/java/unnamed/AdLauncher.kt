package unnamed

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.jallenia.ad.listener.FeedAdListener
import com.jallenia.weather.AdActivityHost

/**
 * 广告发射器接口, 简化广告流程，屏蔽广告SDK
 */
interface AdLauncher {

    /**
     * 开始插屏广告的播放流程
     * [onShow] 广告展示回调
     * [onClose] 广告关闭回调
     * [onLoadError] 广告加载失败回调
     */
    fun adStartInterstitial(
        onShow:()->Unit = {},
        onClose:()->Unit = {},
        onLoadError:()->Unit = {}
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
        onClose: (() -> Unit)?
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
        onClose: (() -> Unit)?
    )

    /**
     * 开始信息流广告
     * [container] 广告的容器
     * [adId] 广告id
     * [isDark] 深色模式
     */
    fun adStartFeed(
        container: ViewGroup?,
        listener: FeedAdListener? = null,
        adId: String = "",
        showClose: Boolean = true,
        isDark: Boolean = false
    )

    /**
     * 开始激励视频的播放流程
     * [onReward]奖励回调
     * [onInvalid] 视频无效（未获得奖励）回调
     * [onClose] 广告关闭回调
     */
    fun startRewardVideoAD(
        preload: Boolean = false,
        onReward:()->Unit = {},
        onInvalid:()->Unit = {},
        onClose:()->Unit = {}
    )

    /**
     * 页面直接调用的广告入口，交给宿主页面的广告流程
     */
    companion object {
        /** 开屏广告，结束后走 [fallback] */
        fun show(
            activity: AdActivityHost<*, *>,
            lifecycleOwner: LifecycleOwner,
            container: ViewGroup,
            scene: String?,
            fallback: () -> Unit,
        ) = activity.startColdLaunchSplash(activity, container, onClose = fallback)

        /** 插屏广告，关闭后走 [onClose] */
        fun launch(activity: AdActivityHost<*, *>, onClose: () -> Unit) =
            activity.adStartInterstitial(onClose = onClose)

        /** 信息流广告 */
        fun launch(
            activity: AdActivityHost<*, *>,
            adContainer: ViewGroup?,
            listener: FeedAdListener?,
            requestLocationItem: Boolean,
        ) = activity.adStartFeed(adContainer, listener)

        /** 横幅广告放进 [container] */
        fun showBanner(activity: AdActivityHost<*, *>, container: ViewGroup) =
            activity.adStartFeed(container)

        /** 插屏广告，关闭后走 [onClose] */
        fun showAd(activity: AdActivityHost<*, *>, force: Boolean, onClose: () -> Unit) =
            activity.adStartInterstitial(onClose = onClose)

        /** 信息流广告放进 [container] */
        fun showAd(
            activity: AdActivityHost<*, *>,
            container: ViewGroup,
            scene: String?,
            source: String?,
            coordinate: Boolean,
            autoDisplay: Boolean,
            intervalMs: Int,
            listener: FeedAdListener?,
        ) = activity.adStartFeed(container, listener)

        /** 激励视频：获得奖励走 [onReward]，关闭走 [onClose] */
        fun launchAd(activity: AdActivityHost<*, *>, onReward: () -> Unit = {}, onClose: () -> Unit = {}) =
            activity.startRewardVideoAD(onReward = onReward, onClose = onClose)

        /** 激励视频：获得奖励走 [onReward] */
        fun showRewardVideo(host: AdActivityHost<*, *>, preload: Boolean, onReward: () -> Unit) =
            host.startRewardVideoAD(preload, onReward)

        /** 信息流广告放进 [container] */
        fun showFeedAd(fragment: AdBaseFragment<*, *>, container: ViewGroup, listener: FeedAdListener) =
            fragment.adStartFeed(container, listener)

        /** 信息流广告放进 [container] */
        fun loadFeedAd(
            hostActivity: AdActivityHost<*, *>,
            container: ViewGroup?,
            listener: FeedAdListener? = null,
            posIdOverride: String? = null,
            includeDrama: Boolean = false,
            ecpmBwEnabled: Boolean = false,
        ) = hostActivity.adStartFeed(container, listener, posIdOverride ?: "")
    }
}
