package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.internal.resumeCancellableWith

/**
 * Creates a coroutine from this function with [receiver] and [completion], intercepts it
 * and resumes it cancellably with [Unit].
 * If starting fails, [completion] is resumed with the exception, which is then rethrown.
 *
 * @param onCancellation                Passed on to the cancellable resumption.
 */
internal fun <R, T> (suspend (R) -> T).startCoroutineSafely(receiver: R, completion: Continuation<T>, onCancellation: ((cause: Throwable) -> Unit)? = null) {
    try {
        // Interception runs the start on the dispatcher of completion's context, and cancellable
        // resumption lets an already cancelled job stop the start.
        createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(Result.success(value = Unit), onCancellation)
    } catch (throwable: Throwable) {
        completion.resumeWithException(e = throwable)
    }
}

/**
 * Reports the failure to this continuation first, then rethrows it so the caller sees it too;
 * never returns normally.
 */
private fun Continuation<*>.resumeWithException(e: Throwable) {
    resumeWith(result = Result.failure(exception = e))
    throw e
}

/**
 * Intercepts this continuation and resumes it cancellably with [Unit].
 * If that fails, [errorContinuation] is resumed with the exception, which is then rethrown.
 */
internal fun Continuation<Unit>.startCoroutineCancellable(errorContinuation: Continuation<*>) =
    try {
        intercepted().resumeCancellableWith(Result.success(value = Unit))
    } catch (throwable: Throwable) {
        errorContinuation.resumeWithException(e = throwable)
    }
