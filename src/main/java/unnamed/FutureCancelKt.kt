package unnamed

import kotlinx.coroutines.CancellableContinuation
import java.util.concurrent.Future

/** Cancels [future] when [task] is cancelled. */
internal fun cancelOnDispose(task: CancellableContinuation<*>, future: Future<*>) {
    // This only registers a handler; the future is left running until the task is cancelled.
    task.invokeOnCancellation(CancelFutureOnCancel(future))
}
