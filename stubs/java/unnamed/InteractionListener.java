// Stand-in for a class of the ad-mediation layer that FeedAdWrapper copies (not served on Maven
// Central): only the members FeedAdWrapper uses.
package unnamed;

import android.view.View;

public interface InteractionListener {
    void onClick(View view, NativeAdWrapper ad);

    void onCreativeClick(View view, NativeAdWrapper ad);

    void onShow(NativeAdWrapper ad);
}
