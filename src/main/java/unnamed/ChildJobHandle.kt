/*
 * Ties a child job to this node's job: invoke tells the child its parent was cancelled, and
 * childCancelled hands the child's cause upward and returns that job's answer.
 */
@file:Suppress("DEPRECATION_ERROR")

package unnamed

import kotlinx.coroutines.ChildHandle
import kotlinx.coroutines.ChildJob
import kotlinx.coroutines.Job

class ChildJobHandle(
    @JvmField val childJob: ChildJob
) : JobCancellingNode(), ChildHandle {

    override val parent: Job
        get() = job

    override fun invoke(cause: Throwable?) { childJob.parentCancelled(job) }   // Parent cancelled

    override fun childCancelled(cause: Throwable): Boolean = job.childCancelled(cause)
}
