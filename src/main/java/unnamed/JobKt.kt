/*
 * Helpers acting on a Job; the CoroutineContext variants do nothing when the context holds no Job.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlin.coroutines.CoroutineContext

/**
 * 确保job处于活动状态
 */
fun Job.ensureActive() {
    // Throws instead of returning once the job is cancelled or completed.
    if (!isActive) throw this.getCancellationException()
}

fun CoroutineContext.cancel(cause: CancellationException? = null) {
    get(Job)?.cancel(cause)
}

/**
 * 创建以 parent 为父级的新 Job
 */
fun attachChild(parent: Job? = null): CompletableJob {
    return Job(parent)
}

fun CoroutineContext.cancelChildren() {
    get(Job)?.cancelChildren(null)
}
