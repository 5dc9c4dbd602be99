// Stand-in for a class of the ad-mediation layer that FeedAdWrapper copies (not served on Maven
// Central): only the members FeedAdWrapper uses.
package unnamed;

import com.bytedance.sdk.openadsdk.TTFeedAd;

import java.util.HashMap;
import java.util.Map;

public final class AdDataUtils {
    private AdDataUtils() {
    }

    /** The ad's own extra values; an absent ad has none. */
    public static Map<String, Object> extractExtraMap(TTFeedAd ad) {
        Map<String, Object> map = new HashMap<>();
        if (ad != null) {
            map.put("title", ad.getTitle());
            map.put("description", ad.getDescription());
        }
        return map;
    }

    /** The network the ad came from: only the Pangle SDK feeds this wrapper. */
    public static String extractSource(TTFeedAd ad) {
        return ad == null ? null : "pangle";
    }
}
