// Stand-in for the app's ad module (com.jallenia.ad), which wraps the ad SDKs and is not part of
// this source. No ad is ever shown: every call answers at once so that the calling flow goes on,
// and a reward video counts as watched.
package com.jallenia.ad

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.jallenia.ad.listener.FeedAdListener
import com.jallenia.weather.AdActivityHost

class SQAdBridge(host: AdActivityHost<*, *>) {

    /** Nothing is preloaded: there is no video to fetch. */
    fun prepareVideo(activity: FragmentActivity) {}

    /** No feed ad is delivered, so the listener is never called and the container stays as it is. */
    fun startFeed(
        activity: FragmentActivity,
        container: ViewGroup?,
        listener: FeedAdListener,
        from: String,
        remainExcluded: Boolean,
        bindLifecycle: Boolean,
    ) {}

    /** No interstitial is shown: it closes at once. */
    fun startInterstitial(
        activity: FragmentActivity,
        onLoadError: () -> Unit,
        onShow: () -> Unit,
        onClose: () -> Unit,
    ) {
        onClose()
    }

    /** No splash ad is shown: it is dismissed at once. */
    fun startColdLaunchSplash(
        activity: FragmentActivity,
        container: ViewGroup,
        onShow: () -> Unit,
        onDismiss: (() -> Unit)?,
    ) {
        onDismiss?.invoke()
    }

    fun startHotLaunchSplash(
        activity: FragmentActivity,
        container: ViewGroup,
        onShow: () -> Unit,
        onDismiss: (() -> Unit)?,
    ) {
        onDismiss?.invoke()
    }

    /** The reward video counts as watched at once. */
    fun startRewardVideo(
        activity: FragmentActivity,
        scene: String?,
        onFail: () -> Unit,
        onReward: () -> Unit,
        cacheFirst: Boolean,
    ) {
        onReward()
    }
}
