/*
 * Wraps an optional FeedAdListener. A null listener turns every forwarded callback into a no-op.
 */
package unnamed

import android.view.View
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.jallenia.ad.listener.FeedAdListener

/** 信息流回调转发，只转发加载与渲染成功的回调 */
class FeedAdListenerWrapper(private val listener: FeedAdListener?) : FeedAdListener {
    /**
     * The elvis to Unit keeps the expression body's type as Unit when the listener is null.
     */
    override fun onLocalSingleLoaded(adView: View) = listener?.onLocalSingleLoaded(adView) ?: Unit

    override fun onRenderSuccess(adView: View) = listener?.onRenderSuccess(adView) ?: Unit

    override fun onSingleLoaded(ad: TTFeedAd) {
        // Ads whose adView is null are dropped silently.
        if (ad.adView != null) {
            listener?.onSingleLoaded(ad)
        }
    }
}
