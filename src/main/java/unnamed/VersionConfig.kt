package unnamed

/**
 * Which version of the app this build is: the simple, city or air version, or (none of them) the
 * full one. The system property "app.version.mode" (simple, city or air) picks one.
 */
object VersionConfig {
    private val mode: String = System.getProperty("app.version.mode", "")

    fun isSimpleMode(): Boolean = mode == "simple"

    fun isCityMode(): Boolean = mode == "city"

    fun isAirMode(): Boolean = mode == "air"

    /** Any of the special versions, not the full one. */
    fun isEnabled(): Boolean = isSimpleMode() || isCityMode() || isAirMode()
}
