// Stand-in for a class of the ad-mediation layer that FeedAdWrapper copies (not served on Maven
// Central): only the members FeedAdWrapper uses.
package unnamed;

import com.bytedance.sdk.openadsdk.TTNativeAd;

public class NativeAdWrapper {
    private final TTNativeAd ad;

    public NativeAdWrapper(TTNativeAd ad) {
        this.ad = ad;
    }

}
