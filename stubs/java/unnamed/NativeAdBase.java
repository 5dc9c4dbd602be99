// Stand-in for a class of the ad-mediation layer that FeedAdWrapper copies (not served on Maven
// Central): only the members FeedAdWrapper uses.
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

public abstract class NativeAdBase {
    public abstract long getTimestamp();

    public abstract Map<String, Object> getExtraMap();

    public abstract String getSource();

    public abstract String getDescription();

    public abstract String getTitle();

    public abstract String getIconUrl();

    public abstract String getButtonText();

    public abstract String getCoverImageUrl();

    public abstract long getVideoDuration();

    public abstract VideoInfo getCustomVideo();

    public abstract View getAdView();

    public abstract void bindInteraction(ViewGroup container, List<View> clickViews,
                                         List<View> creativeViews, InteractionListener listener);

    public abstract void setVideoListener(VideoListener videoListener);

    public abstract Bitmap getAdLogo();
}
