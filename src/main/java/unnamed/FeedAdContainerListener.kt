/*
 * Shows each loaded feed ad, whether delivered by the SDK or as a local view, as the only child of
 * the container. With a null container the view is only detached.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.jallenia.ad.listener.FeedAdListener
import com.jallenia.base.util.ViewUtil

class FeedAdContainerListener(
    private val container: LinearLayout?
) : FeedAdListener {
    override fun onSingleLoaded(ad: TTFeedAd) {
        container?.removeAllViews()
        // The view is detached first because adding a view that still has a parent throws.
        ViewUtil.removeFromParent(ad.adView)
        container?.addView(ad.adView)
    }

    override fun onLocalSingleLoaded(adView: View) {
        super.onLocalSingleLoaded(adView)
        container?.removeAllViews()
        ViewUtil.removeFromParent(adView)
        container?.addView(adView)
    }
}
