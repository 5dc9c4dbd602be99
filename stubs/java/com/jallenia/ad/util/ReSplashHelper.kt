// Stand-in for the app's ad module (com.jallenia.ad), which wraps the ad SDKs and is not part of
// this source: tells whether a hot-launch splash ad is on screen over the current page.
package com.jallenia.ad.util

object ReSplashHelper {
    /** No splash ad is ever shown by this stand-in, so a page never resumes under one. */
    @JvmStatic
    fun isReSplash(): Boolean = false
}
