// Stand-in for a class of the ad-mediation layer that FeedAdWrapper copies (not served on Maven
// Central): only the members FeedAdWrapper uses.
package unnamed;

import com.bytedance.sdk.openadsdk.TTFeedAd;

public class CustomVideo implements VideoInfo {
    private final TTFeedAd.CustomizeVideo video;

    public CustomVideo(TTFeedAd.CustomizeVideo video) {
        this.video = video;
    }

    @Override
    public String getVideoUrl() {
        return video.getVideoUrl();
    }
}
