// Stand-in for a class of the ad-mediation layer that FeedAdWrapper copies (not served on Maven
// Central): only the members FeedAdWrapper uses.
package unnamed;

public interface VideoListener {
    void onLoad(NativeAdBase ad);

    void onError(int errorCode, int extraCode);

    void onStartPlay(NativeAdBase ad);

    void onPaused(NativeAdBase ad);

    void onContinuePlay(NativeAdBase ad);

    void onProgress(long current, long duration);

    void onComplete(NativeAdBase ad);
}
