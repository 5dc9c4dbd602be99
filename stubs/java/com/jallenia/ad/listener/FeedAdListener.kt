// Stand-in for the app's ad module (com.jallenia.ad), which wraps the ad SDKs and is not part of
// this source: the feed-ad callback interface that the app's listeners implement.
package com.jallenia.ad.listener

import android.view.View
import com.bytedance.sdk.openadsdk.TTFeedAd

interface FeedAdListener {
    fun onSingleLoaded(ad: TTFeedAd)

    fun onLocalSingleLoaded(adView: View) {}

    fun onRenderSuccess(adView: View) {}
}
