/*
 * Carries one immutable flag, showAd, as an event value for whether ads are shown.
 */
package unnamed

class AdSwitchEvent(val showAd: Boolean)
