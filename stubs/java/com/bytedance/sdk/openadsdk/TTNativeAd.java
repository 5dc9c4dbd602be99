// Stand-in for the Pangle (ByteDance) ad SDK type of the same name, which is not served on Maven
// Central. No ad is ever delivered here, so nothing creates one.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface TTNativeAd {
    String getTitle();

    String getDescription();

    String getButtonText();

    TTImage getIcon();

    List<TTImage> getImageList();

    Bitmap getAdLogo();

    void registerViewForInteraction(ViewGroup container, List<View> clickViews,
                                    List<View> creativeViews, AdInteractionListener listener);

    void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback);

    interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}
