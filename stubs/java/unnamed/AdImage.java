// Stand-in for a class of the ad-mediation layer that FeedAdWrapper copies (not served on Maven
// Central): only the members FeedAdWrapper uses.
package unnamed;

import com.bytedance.sdk.openadsdk.TTImage;

public class AdImage implements ImageInfo {
    private final TTImage image;

    public AdImage(TTImage image) {
        this.image = image;
    }

    @Override
    public String getUrl() {
        return image == null ? null : image.getImageUrl();
    }
}
