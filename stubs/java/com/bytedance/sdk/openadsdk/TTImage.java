// Stand-in for the Pangle (ByteDance) ad SDK type of the same name, which is not served on Maven
// Central. No ad is ever delivered here, so nothing creates one.
package com.bytedance.sdk.openadsdk;

public interface TTImage {
    String getImageUrl();
}
