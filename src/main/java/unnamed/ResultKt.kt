/*
 * Wraps an exception in Outcome.Failure and rethrows it from a failure value.
 */
package unnamed

@PublishedApi
internal fun createFailure(exception: Throwable): Any =
    Outcome.Failure(exception)

@PublishedApi
internal fun Any?.throwOnFailure() {
    if (this is Outcome.Failure) throw exception
}
