package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import java.util.concurrent.locks.LockSupport

/**
 * Event loop backed by a thread that can be unparked.
 */
internal abstract class ThreadEventLoop : CoroutineDispatcher() {

    /**
     * Delayed tasks go to DefaultExecutor unless a subclass overrides this.
     */
    protected open fun scheduleResumeAfterDelay(timeMillis: Long, task: DelayedTasks.Task) {
        DefaultExecutor.scheduleResumeAfterDelay(timeMillis, task)
    }

    /** Thread that runs this event loop. */
    protected abstract val thread: Thread

    protected fun unparkThread() {
        val thread = thread
        // Waking is skipped on the loop's own thread, since that thread is already running.
        if (Thread.currentThread() !== thread) {
            ThreadWaker.wake()
            LockSupport.unpark(thread)
        }
    }
}
