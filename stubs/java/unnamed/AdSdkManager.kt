// Stand-in for the app's ad SDK manager (it starts the ad SDKs behind the splash screen and asks for
// the privacy agreement first), which is not part of this source. No SDK is started and no ad is
// shown: it answers the splash screen at once, through its SplashCallback.
package unnamed

import android.app.Application
import com.jallenia.base.util.CacheUtil

object AdSdkManager {
    /** The splash screen the SDKs were started for, until it is released. */
    private var started: SplashCallback? = null

    /**
     * Before the privacy agreement was accepted (has_show_agreement) the splash is asked to show it;
     * after, the SDKs start once per splash screen.
     */
    fun startAds(application: Application, callback: SplashCallback) {
        if (!CacheUtil.getSharedPreferencesBoolean("has_show_agreement", false)) {
            callback.showAgreement()
        } else if (started !== callback) {
            init(application, callback)
        }
    }

    /** Starts the SDKs once the agreement is accepted: the splash goes on and its splash begins. */
    fun init(application: Application, callback: SplashCallback) {
        started = callback
        callback.onAgreed()
        callback.onSplashStart()
    }

    fun release() {
        started = null
    }
}
