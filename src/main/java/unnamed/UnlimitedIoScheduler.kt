/*
 * A dispatcher that sends every block to DefaultScheduler as a blocking task, passing true in the
 * last argument only for yield dispatch.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.CoroutineContext

internal object UnlimitedIoScheduler : CoroutineDispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        DefaultScheduler.dispatchWithContext(block, TaskContexts.BLOCKING, false)
    }

    override fun dispatchYield(context: CoroutineContext, block: Runnable) {
        DefaultScheduler.dispatchWithContext(block, TaskContexts.BLOCKING, true)
    }
}
