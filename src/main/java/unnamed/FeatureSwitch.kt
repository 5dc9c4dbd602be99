package unnamed

/** Features of the home page that a build may leave out. */
object FeatureSwitch {
    /** The sunrise/sunset card is fed with the day's sun times: in every build. */
    fun isSunnyEnabled(): Boolean = true
}
