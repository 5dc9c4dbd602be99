package unnamed

/** Which entries of the weather pages this build offers, by its version (see VersionConfig). */
class AdConfig private constructor() {

    /** The full version (not the simple, city or air one): every tool and the whole life grid. */
    fun isFullFeatureEnabled(): Boolean = !VersionConfig.isEnabled()

    /** The earning entries (sign-in, lucky wheel, prizes, red packets) are offered. */
    fun isEarnEnabled(): Boolean = UserManager.getInstance().isRewardEnabled()

    /** The 15-day page sits beside the calendar tab (every version but the simple one). */
    fun isCalendarTabEnabled(): Boolean = !VersionConfig.isSimpleMode()

    companion object {
        private val instance = AdConfig()

        fun getInstance(): AdConfig = instance
    }
}
