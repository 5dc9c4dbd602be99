package unnamed

/**
 * What the ad SDK manager tells the splash screen: the privacy agreement is still to be shown, it
 * was agreed (the app may start its SDKs and go on), the splash began, and the splash ad closed.
 */
interface SplashCallback {
    fun showAgreement()

    fun onAgreed()

    fun onSplashStart()

    fun onAdClosed()
}
