/*
 * Routes ad requests through one SQAdBridge and skips feed and interstitial ads for VIP users.
 * init must run before any other method because it sets both lateinit fields, the host activity
 * and the bridge; any earlier call throws UninitializedPropertyAccessException. The interstitial
 * callbacks are posted to the UI thread through the host.
 */
package unnamed

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.jallenia.ad.SQAdBridge
import com.jallenia.ad.listener.FeedAdListener
import com.jallenia.weather.AdActivityHost

class AdManagerImpl : AdLauncher {
    private lateinit var adBridge: SQAdBridge
    private lateinit var activity: AdActivityHost<*, *>

    fun prepareVideo(activity: FragmentActivity) {
        adBridge.prepareVideo(activity)
    }

    override fun adStartFeed(
        group: ViewGroup?,
        listener: FeedAdListener?,
        from: String,
        remainExcluded: Boolean,
        bindLifecycle: Boolean,
    ) {
        val userInfo = UserManager.getInstance()
        if (!userInfo.isVip()) {
            // The listener is wrapped so that feed ads without a view never reach the caller.
            adBridge.startFeed(activity, group, FeedAdListenerWrapper(listener), from, remainExcluded, bindLifecycle)
        }
    }

    override fun adStartInterstitial(onShow: () -> Unit, onClose: () -> Unit, onLoadError: () -> Unit) {
        val userInfo = UserManager.getInstance()
        if (!userInfo.isVip()) {
            // The bridge takes its callbacks in the order load error, show, close, which is not
            // this method's parameter order.
            adBridge.startInterstitial(
                activity,
                { activity.runOnUiThread { onLoadError() } },
                { activity.runOnUiThread { onShow() } },
                { activity.runOnUiThread { onClose() } },
            )
        } else {
            // VIP users get onClose at once, on the calling thread, so callers carry on as if an
            // ad had closed.
            onClose()
        }
    }

    fun init(activity: AdActivityHost<*, *>) {
        this.activity = activity
        adBridge = SQAdBridge(activity)
    }

    override fun startColdLaunchSplash(
        activity: FragmentActivity, adContainer: ViewGroup,
        onShow: () -> Unit, onDismiss: (() -> Unit)?,
    ) {
        // Splash methods use the activity passed in rather than the stored host.
        adBridge.startColdLaunchSplash(activity, adContainer, onShow, onDismiss)
    }

    override fun startHotLaunchSplash(
        activity: FragmentActivity,
        adContainer: ViewGroup, onShow: () -> Unit, onDismiss: (() -> Unit)?,
    ) {
        adBridge.startHotLaunchSplash(activity, adContainer, onShow, onDismiss)
    }

    override fun startRewardVideoAD(
        cacheFirst: Boolean,
        onReward: () -> Unit, inValid: () -> Unit, always: () -> Unit,
    ) {
        // The always callback runs after either inValid or onReward, so it runs once for each
        // outcome.
        adBridge.startRewardVideo(activity, null, { inValid(); always() }, { onReward(); always() }, cacheFirst)
    }
}
