package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.internal.FusibleFlow
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * A Job in the flow context is rejected with IllegalArgumentException.
 */
private fun CoroutineContext.checkNoJob(): Unit =
    require(get(Job) == null) { "Flow context cannot contain job in it. Had $this" }

/**
 * Returns this flow running in [context].
 * An empty context leaves the flow unchanged; a context containing a [Job] throws an [IllegalArgumentException].
 */
fun <T> Flow<T>.withContext(context: CoroutineContext): Flow<T> {
    context.checkNoJob()
    // Fusible flows merge the context into themselves instead of adding another channel stage.
    return if (context == EmptyCoroutineContext) this
    else if (this is FusibleFlow) fuse(context = context)
    else flowOn(context)
}
