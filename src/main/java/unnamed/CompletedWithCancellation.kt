package unnamed

/**
 * Pairs a result with the handler to invoke if the continuation gets cancelled.
 *
 * @param result the result value
 * @param onCancellation cancellation handler
 */
internal data class CompletedWithCancellation(
    @JvmField val result: Any?,
    @JvmField val onCancellation: (cause: Throwable) -> Unit
)
