/*
 * When invoked, it ignores the passed cause and cancels the continuation with the cause derived
 * from job.
 */
package unnamed

class ContinuationResumer(@JvmField val continuation: CancellableContinuationImpl<*>) : JobDisposable() {
    override fun invoke(cause: Throwable?) {
        continuation.parentCancelled(continuation.cancellationCauseFor(job))
    }
}
