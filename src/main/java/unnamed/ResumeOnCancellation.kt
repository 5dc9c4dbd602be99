/*
 * Resumes the stored continuation normally with Unit whenever onCancelled runs, discarding the
 * cancellation cause.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

private class ResumeOnCancellation(
    private val continuation: Continuation<Unit>
) : JobDisposable() {
    override fun onCancelled(cause: Throwable) {
        continuation.resume(Unit)
    }
}
