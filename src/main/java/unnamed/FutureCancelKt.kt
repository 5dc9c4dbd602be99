package unnamed

import java.util.concurrent.Future

/** Cancels [future] when [task] is cancelled. */
internal fun cancelOnDispose(task: CancellableTask<*>, future: Future<*>) {
    // This only registers a handler; the future is left running until the task is cancelled.
    task.addCancelHandler(FutureCanceller(future))
}
