// Stand-in for the Pangle (ByteDance) ad SDK type of the same name, which is not served on Maven
// Central.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
