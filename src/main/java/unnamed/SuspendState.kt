package unnamed

/**
 * Marker values used by suspending calls.
 */
public enum class SuspendState {
    /**
     * The order of entries fixes their ordinals, so COROUTINE_SUSPENDED is 0.
     */
    COROUTINE_SUSPENDED,

    UNDECIDED,

    RESUMED
}
