/*
 * A lazy-loading fragment base that implements AdLauncher by passing every ad request (feed, cold
 * and hot launch splash, reward video, interstitial) unchanged to one private AdManagerImpl. The
 * helper receives the host activity in onActivityCreated, and the forwarding methods keep no state
 * of their own. The hosting activity must be an AdActivityHost, or the cast in onActivityCreated
 * throws ClassCastException.
 */
package unnamed

import android.os.Bundle
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import com.jallenia.ad.listener.FeedAdListener
import com.jallenia.base.base.BaseLazyFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.weather.AdActivityHost

abstract class AdBaseFragment<VM : BaseViewModel<*>, DB : ViewDataBinding> : BaseLazyFragment<VM, DB>(), AdLauncher {


    /**
     * One helper per fragment instance, created at construction and given its activity later
     * through attachAdActivity.
     */
    private val adHelper = AdManagerImpl()

    /**
     * Public, so a second call runs init again on the same helper.
     */
    fun attachAdActivity(activity: AdActivityHost<*, *>) {
        adHelper.init(activity)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Runs after super so the activity is attached; requireActivity throws
        // IllegalStateException if it is not.
        attachAdActivity(activity = requireActivity() as AdActivityHost<*, *>)
    }

    /**
     * Same unchecked cast as in onActivityCreated; it fails the same way for a host of another
     * type.
     */
    fun getAdActivity(): AdActivityHost<*, *> = (requireActivity() as AdActivityHost<*, *>)

    override fun adStartFeed(
        feedContainer: ViewGroup?,
        adProductionReport: FeedAdListener?,
        from: String,
        isCache: Boolean,
        isCacheSuc: Boolean
    ) {
        adHelper.adStartFeed(feedContainer, adProductionReport, from, isCache, isCacheSuc)
    }


    override fun startColdLaunchSplash(
        activity: FragmentActivity,
        adContainer: ViewGroup,
        onThisAdShow: () -> Unit,
        onThisAdColse: (() -> Unit)?
    ) {
        adHelper.startColdLaunchSplash(activity, adContainer, onThisAdShow, onThisAdColse)
    }

    override fun startHotLaunchSplash(
        activity: FragmentActivity,
        adContainer: ViewGroup,
        onThisAdShow: () -> Unit,
        onThisAdColse: (() -> Unit)?
    ) {
        adHelper.startHotLaunchSplash(activity, adContainer, onThisAdShow, onThisAdColse)
    }

    override fun startRewardVideoAD(
        isNeedLoadingTip: Boolean,
        onPlayVideoSuccess: () -> Unit,
        onIniValidVideo: () -> Unit,
        onThisAdColse: () -> Unit
    ) {
        adHelper.startRewardVideoAD(
            isNeedLoadingTip, onPlayVideoSuccess, onIniValidVideo, onThisAdColse
        )
    }

    override fun adStartInterstitial(
        onThisAdShow: () -> Unit,
        onThisAdColse: () -> Unit,
        onThisAdLoadError: () -> Unit,
    ) {
        adHelper.adStartInterstitial(onThisAdShow, onThisAdColse, onThisAdLoadError)
    }

}
