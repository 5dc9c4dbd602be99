/*
 * Runs a suspend block as a coroutine that is built at construction but does not execute until it
 * is started.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlinx.coroutines.CoroutineScope

private class LazyDeferredCoroutine<T>(
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> T
) : BaseCoroutine<T>(context, false) {

    /**
     * This object is both the receiver scope and the completion, so the block's result completes
     * this coroutine.
     */
    private val continuation = block.createCoroutineUnintercepted(this, this)

    // created inactive; the block only runs from here
    override fun onStart() {
        continuation.startCoroutineCancellable(this)
    }

}
