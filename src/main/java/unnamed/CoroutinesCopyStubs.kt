@file:Suppress("DEPRECATION_ERROR") // ChildJob, ParentJob: public in kotlinx, but marked as its internal API

package unnamed

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.ChildJob
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.ParentJob
import kotlinx.coroutines.ThreadContextElement
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// The kotlinx.coroutines internals (internal or private there) that the copies of kotlinx code in this
// package use, with the members they call. The public kotlinx API does the work where it can.

/** kotlinx.coroutines.internal.Symbol: a named marker value. */
class Symbol(@JvmField val symbol: String) {
    override fun toString() = "<$symbol>"
}

/** kotlinx.coroutines.internal.LockFreeLinkedListNode, as JobDisposable and TaskQueue use it: a handler node. */
open class LockFreeLinkedListNode {
    /** Runs when the job completes; a cause means that it was cancelled. */
    open fun invoke(cause: Throwable?) {
        if (cause != null) onCancelled(cause)
    }

    open fun onCancelled(cause: Throwable) {}

    /** kotlinx.coroutines.internal.PrepareOp (kotlinx 1.6). */
    class PrepareOp
}

/** kotlinx.coroutines.Incomplete: a job state that is not final yet. */
interface Incomplete {
    val isActive: Boolean
    val list: NodeList?
}

/** kotlinx.coroutines.NodeList: the list of handler nodes of a job state. */
class NodeList

/** kotlinx.coroutines.JobCancellingNode: a handler node that runs when its job is cancelled. */
abstract class JobCancellingNode : JobDisposable()

/** kotlinx.coroutines.classSimpleName and hexAddress, for debug strings. */
fun classSimpleName(any: Any): String = any::class.java.simpleName

fun Any.hexAddress(): String = Integer.toHexString(System.identityHashCode(this))

/**
 * kotlinx.coroutines.JobSupport: the job of a coroutine, completed by the coroutine's result. Its state
 * is kept by a public CompletableJob, which answers the members of Job.
 */
abstract class JobSupport private constructor(private val delegate: CompletableJob) :
    ChildJob, ParentJob, Job by delegate {

    // Starting later (not active) is BaseCoroutine's part.
    constructor(@Suppress("UNUSED_PARAMETER") active: Boolean) : this(Job())

    /** The parent waits for this job and cancels it when it is cancelled itself. */
    protected fun initParentJob(parent: Job?) {
        val handle = parent?.attachChild(this) ?: return
        delegate.invokeOnCompletion { handle.dispose() }
    }

    /** Completes this job with the coroutine's final state, once its children are done. */
    fun makeCompletingOnce(proposedUpdate: Any?): Any? {
        val cause = (proposedUpdate as? CompletedExceptionally)?.cause
        if (cause == null) delegate.complete() else delegate.completeExceptionally(cause)
        if (!delegate.isCompleted) {
            delegate.invokeOnCompletion {
                onCompletionInternal(proposedUpdate)
                afterCompletion(proposedUpdate)
            }
            return COMPLETING_WAITING_CHILDREN
        }
        onCompletionInternal(proposedUpdate)
        return proposedUpdate
    }

    protected open fun afterCompletion(state: Any?) {}

    protected open fun onCompletionInternal(state: Any?) {}

    protected open fun cancellationExceptionMessage(): String = "Job was cancelled"

    protected open fun nameString(): String = classSimpleName(this)

    protected abstract fun handleOnCompletionException(exception: Throwable)

    /** Handler nodes are not kept in a list here, so there is none to take out. */
    fun removeNode(node: JobDisposable) {}

    /** A failed child cancels this job with its cause; a cancelled child does not. */
    fun childCancelled(cause: Throwable): Boolean {
        if (cause !is CancellationException) delegate.completeExceptionally(cause)
        return true
    }

    override fun parentCancelled(parentJob: ParentJob) = delegate.cancel(parentJob.getChildJobCancellationCause())

    override fun getChildJobCancellationCause(): CancellationException = delegate.getCancellationException()
}

/** kotlinx.coroutines.CompletedExceptionally: the final state of a job that failed or was cancelled. */
class CompletedExceptionally(@JvmField val cause: Throwable, @JvmField val handled: Boolean = false)

/** kotlinx.coroutines.toState: a coroutine's result as the final state of its job. */
fun <T> Result<T>.toState(): Any? = getOrElse { CompletedExceptionally(it) }

val COMPLETING_WAITING_CHILDREN = Symbol("COMPLETING_WAITING_CHILDREN")

/** kotlinx.coroutines.coroutineName: the name that the context gives the coroutine. */
val CoroutineContext.coroutineName: String? get() = this[CoroutineName]?.name

/** kotlinx.coroutines.DeferredCoroutine, as LazyDeferredCoroutine uses it: it may be created not active, and starts with onStart. */
abstract class BaseCoroutine<T>(context: CoroutineContext, private var started: Boolean) :
    AbstractCoroutine<T>(context, true, started) {

    protected open fun onStart() {}

    override val isActive: Boolean
        get() = started && super.isActive

    override fun start(): Boolean {
        if (started) return false
        started = true
        onStart()
        return true
    }
}

/** kotlinx.coroutines.internal.ScopeCoroutine: runs a coroutineScope block and hands its result to the caller. */
class ScopeCoroutine<in T>(context: CoroutineContext, @JvmField val uCont: Continuation<T>) :
    AbstractCoroutine<T>(context, true, true) {

    @Suppress("UNCHECKED_CAST")
    override fun afterCompletion(state: Any?) =
        uCont.intercepted().resumeWith(if (state is CompletedExceptionally) Result.failure(state.cause) else Result.success(state as T))
}

/**
 * kotlinx.coroutines.intrinsics.startUndispatchedOrReturn: runs [block] in this coroutine on the calling
 * thread; answers its result, or COROUTINE_SUSPENDED when it suspends or its children are still running.
 */
fun <T, R> ScopeCoroutine<T>.startUndispatchedOrReturn(receiver: R, block: suspend R.() -> T): Any? {
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = makeCompletingOnce(result)
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (state is CompletedExceptionally) throw state.cause
    return state
}

/** kotlinx.coroutines.CancellableContinuationImpl, with the members ContinuationResumer calls. */
class CancellableContinuationImpl<in T>(private val continuation: CancellableContinuation<T>) {
    fun parentCancelled(cause: Throwable) {
        continuation.cancel(cause)
    }

    fun cancellationCauseFor(parent: Job): Throwable = parent.getCancellationException()
}

/** kotlinx.coroutines.CancelHandler: a handler that CancellableContinuation.invokeOnCancellation takes. */
abstract class CancelHandler : (Throwable?) -> Unit

/** kotlinx.coroutines.internal.MissingMainCoroutineDispatcher: the Main dispatcher that could not be made; says why when used. */
class MissingMainCoroutineDispatcher(private val cause: Throwable?, private val errorHint: String?) : MainCoroutineDispatcher() {
    override val immediate: MainCoroutineDispatcher get() = this

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        if (cause == null) throwMissingMainDispatcher()
        throw IllegalStateException("Module with the Main dispatcher had failed to initialize" + (errorHint?.let { ". $it" } ?: ""), cause)
    }
}

/** kotlinx.coroutines.internal.ThreadState: the old values of several thread context elements, to restore. */
class ThreadState(@JvmField val context: CoroutineContext, n: Int) {
    private val values = ArrayList<Pair<ThreadContextElement<Any?>, Any?>>(n)

    @Suppress("UNCHECKED_CAST")
    fun appendState(element: ThreadContextElement<*>, value: Any?) {
        values += (element as ThreadContextElement<Any?>) to value
    }

    fun restore(context: CoroutineContext) {
        for ((element, value) in values.asReversed()) element.restoreThreadContext(context, value)
    }
}

/** kotlinx.coroutines.EventLoopImplBase.DelayedTask: a task that runs after a delay. */
class DelayedTasks {
    abstract class Task : Runnable
}

/** kotlinx.coroutines.DefaultExecutor: runs the delayed tasks of event loops when their time comes. */
object DefaultExecutor {
    fun scheduleResumeAfterDelay(timeMillis: Long, task: DelayedTasks.Task) {
        CoroutineScope(Dispatchers.Default).launch {
            delay(timeMillis)
            task.run()
        }
    }
}

/** kotlinx.coroutines' hook to wake a parked event loop thread in tests; none is installed here. */
object ThreadWaker {
    fun wake() {}
}

/** kotlinx.coroutines.scheduling.TaskContext: the mode of a task for the scheduler. */
object TaskContexts {
    val BLOCKING = Any()
}

/** kotlinx.coroutines.scheduling.DefaultScheduler: runs the tasks, here on the public IO dispatcher. */
object DefaultScheduler {
    fun dispatchWithContext(block: Runnable, taskContext: Any, tailDispatch: Boolean) {
        if (tailDispatch) Dispatchers.IO.dispatchYield(EmptyCoroutineContext, block)
        else Dispatchers.IO.dispatch(EmptyCoroutineContext, block)
    }
}

/** kotlinx.coroutines.channels.Closed (kotlinx 1.6): the token of a closed channel. */
class TaskHandle<E>
