package unnamed

/**
 * The look of this build: the new theme (two-column consent lists) and whether the detail pages
 * open with an interstitial.
 */
object ThemeHelper {
    fun isNewTheme(): Boolean = true

    fun isInterstitialEnabled(): Boolean = !VersionConfig.isEnabled()
}
