/*
 * Adapts one TTFeedAd to NativeAdBase, together with the time it was wrapped. Getters that read
 * the ad themselves return a default (null, an empty string or 0) when it is null, while extra
 * data and source are delegated to AdDataUtils. Images and custom video are copied into AdImage
 * and CustomVideo objects. The ad's interaction and video callbacks are forwarded to the caller's
 * listeners with the callback's ad wrapped again.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FeedAdWrapper  extends NativeAdBase {

    private TTFeedAd feedAd;
    /**
     * Set once by the constructor and returned unchanged by getTimestamp; the video callbacks
     * below stamp their new wrappers with the current time instead.
     */
    private long timestamp;

    public FeedAdWrapper(TTFeedAd feedAd, long timestamp) {
        this.feedAd = feedAd;
        this.timestamp = timestamp;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public Map<String, Object> getExtraMap() {
        return AdDataUtils.extractExtraMap(feedAd);
    }

    @Override
    public String getSource() {
        return AdDataUtils.extractSource(feedAd);
    }

    @Override
    public String getDescription() {
        // Null when there is no ad, unlike getTitle and getButtonText, which fall back to an empty
        // string.
        return feedAd == null ? null : feedAd.getDescription();
    }

    @Override
    public String getTitle() {
        return feedAd == null ? "" : feedAd.getTitle();
    }


    @Override
    public String getIconUrl() {
        return feedAd == null || feedAd.getIcon() == null ? null :
                feedAd.getIcon().getImageUrl();
    }

    @Override
    public String getButtonText() {
        return feedAd == null ? "" : feedAd.getButtonText();
    }

    /**
     * Returns null, not an empty list, when there is no ad or the ad has no images; otherwise one
     * AdImage per TTImage, in the ad's order.
     */
    public List<ImageInfo> getImageList() {
        if (feedAd == null || feedAd.getImageList() == null || feedAd.getImageList().isEmpty()) {
            return null;
        }
        List<ImageInfo> imageInfos = new ArrayList<>();
        for (TTImage image : feedAd.getImageList()) {
            imageInfos.add(new AdImage(image));
        }
        return imageInfos;
    }

    @Override
    public String getCoverImageUrl() {
        // The image list is a fallback only when a cover image object exists but its URL is empty;
        // with no cover object at all the result is null even if the ad has images. The first
        // image with a non-empty URL wins.
        if (feedAd != null && feedAd.getVideoCoverImage() != null) {
            if (!TextUtils.isEmpty(feedAd.getVideoCoverImage().getImageUrl())) {
                return feedAd.getVideoCoverImage().getImageUrl();
            } else {
                List<ImageInfo> imageInfos = getImageList();
                if (imageInfos != null && !imageInfos.isEmpty()) {
                    for (ImageInfo imageInfo : imageInfos) {
                        if (imageInfo != null && !TextUtils.isEmpty(imageInfo.getUrl())) {
                            return imageInfo.getUrl();
                        }
                    }
                }
            }
        }

        return null;
    }

    @Override
    public long getVideoDuration() {
        if (feedAd == null) return 0;
        long duration = (long) feedAd.getVideoDuration();
        // Values under 1000 are multiplied by 1000: 15 becomes 15000, 1500 is returned unchanged,
        // and 0 stays 0.
        if (duration < 1000) {
            duration = duration * 1000;
        }
        return duration;
    }

    @Override
    public VideoInfo getCustomVideo() {
        return feedAd != null && feedAd.getCustomVideo() != null
                ? new CustomVideo(feedAd.getCustomVideo()) : null;
    }

    @Override
    public View getAdView() {
        return feedAd == null ? null : feedAd.getAdView();
    }

    @Override
    public void bindInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                InteractionListener interactionListener) {
        if (feedAd == null) return;
        // Does nothing without an ad; otherwise each click, creative click and show event reaches
        // the listener with the callback's ad in a new NativeAdWrapper, not this wrapper.
        feedAd.registerViewForInteraction(container, clickViews, creativeViews,
                new TTNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, TTNativeAd ad) {
                        interactionListener.onClick(view, new NativeAdWrapper(ad));
                    }

                    @Override
                    public void onAdCreativeClick(View view, TTNativeAd ad) {
                        interactionListener.onCreativeClick(view, new NativeAdWrapper(ad));
                    }

                    @Override
                    public void onAdShow(TTNativeAd ad) {
                        interactionListener.onShow(new NativeAdWrapper(ad));
                    }
                });
    }

    @Override
    public void setVideoListener(VideoListener videoListener) {
        // Nothing is registered when the ad or the listener is null, so whatever listener the ad
        // already had stays in place.
        if (feedAd == null || videoListener == null) return;

        feedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
            @Override
            public void onVideoLoad(TTFeedAd ttFeedAd) {
                // Each event builds a fresh FeedAdWrapper stamped with the event's time, so its
                // getTimestamp differs from this wrapper's.
                videoListener.onLoad(new FeedAdWrapper(ttFeedAd, System.currentTimeMillis()));
            }

            @Override
            public void onVideoError(int errorCode, int extraCode) {
                // Error and progress events carry only numbers and are forwarded unchanged.
                videoListener.onError(errorCode, extraCode);
            }

            @Override
            public void onVideoAdStartPlay(TTFeedAd ttFeedAd) {
                videoListener.onStartPlay(new FeedAdWrapper(ttFeedAd, System.currentTimeMillis()));
            }

            @Override
            public void onVideoAdPaused(TTFeedAd ttFeedAd) {
                videoListener.onPaused(new FeedAdWrapper(ttFeedAd, System.currentTimeMillis()));
            }

            @Override
            public void onVideoAdContinuePlay(TTFeedAd ttFeedAd) {
                videoListener.onContinuePlay(new FeedAdWrapper(ttFeedAd, System.currentTimeMillis()));
            }

            @Override
            public void onProgressUpdate(long current, long duration) {
                videoListener.onProgress(current, duration);
            }

            @Override
            public void onVideoAdComplete(TTFeedAd ttFeedAd) {
                videoListener.onComplete(new FeedAdWrapper(ttFeedAd, System.currentTimeMillis()));
            }
        });
    }

    @Override
    public Bitmap getAdLogo() {
        return feedAd == null ? null : feedAd.getAdLogo();
    }

}
