/*
 * Creates, inspects and cancels coroutine scopes. createScope and mainScope always give the scope
 * a Job, so it can be cancelled later.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 *  是否活动的
 */
fun CoroutineScope.isActive(): Boolean {
    // A scope without a Job counts as active, since nothing can cancel it.
    return coroutineContext[Job]?.isActive ?: true
}

fun CoroutineScope.cancel(cause: CancellationException? = null) {
    // Unlike isActive, cancelling needs a Job, so a scope without one throws IllegalStateException
    // here.
    val job = checkNotNull(coroutineContext[Job]) { "Scope cannot be cancelled because it does not have a job: $this" }
    job.cancel(cause)
}

fun createScope(context: CoroutineContext): CoroutineScope =
    CoroutineScope(if (context[Job] == null) context + Job() else context)

fun mainScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

suspend fun <R> coroutineScope(block: suspend CoroutineScope.() -> R): R =
    suspendCoroutineUninterceptedOrReturn { uCont ->
        val coroutine = ScopeCoroutine(uCont.context, uCont)
        coroutine.startUndispatchedOrReturn(coroutine, block)
    }
