/*
 * A list node registered with a job. Disposing it removes the node from that job, so job must be
 * assigned before dispose or toString are called.
 */
package unnamed

import kotlinx.coroutines.DisposableHandle

abstract class JobDisposable : LockFreeLinkedListNode(), DisposableHandle, Incomplete {
    /**
     * The job that owns this node.
     */
    lateinit var job: JobSupport

    override val isActive: Boolean get() = true
    override val list: NodeList? get() = null
    override fun dispose() = job.removeNode(this)
    override fun toString(): String = "${classSimpleName(this)}@${hexAddress()}[job@${job.hexAddress()}]"
}
