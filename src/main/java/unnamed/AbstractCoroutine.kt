package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.handleCoroutineException
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * Base of coroutines that can be linked to the job of their parent context.
 */
abstract class AbstractCoroutine<in T>(
    /**
     * The context of the parent coroutine.
     */
    parentContext: CoroutineContext,
    initParentJob: Boolean,
    active: Boolean
) : JobSupport(active), Continuation<T>, CoroutineScope {

    /**
     * Runs before context is assigned below, so this step cannot read context. The parent's Job is
     * linked only when initParentJob is true.
     */
    init {
        if (initParentJob) initParentJob(parentContext[Job])
    }

    /**
     * Continuation.resumeWith moves the state on to completing.
     * While it waits for its children to complete, it returns here.
     */
    final override fun resumeWith(result: Result<T>) {
        val state = makeCompletingOnce(result.toState())
        // Children are still running, so afterResume is not called on this path.
        if (state === COMPLETING_WAITING_CHILDREN) return
        afterResume(state)
    }

    /**
     * Handles the state after resumeWith.
     */
    protected open fun afterResume(state: Any?) = afterCompletion(state)

    /**
     * Starts the coroutine with the given [start] strategy.
     */
    fun <R> start(start: CoroutineStart, receiver: R, block: suspend R.() -> T) {
        // Calls the CoroutineStart's invoke operator, so the start mode decides whether block runs
        // at once, lazily or dispatched.
        start(block, receiver, this)
    }

    /**
     * Adding this job overrides any Job in parentContext, so coroutines started in this scope
     * become children of this one.
     */
    final override val context: CoroutineContext = parentContext + this
    override val coroutineContext: CoroutineContext
        get() = context

    /**
     * Returns `true` when this coroutine is active.
     */
    override val isActive: Boolean
        get() = super.isActive

    /**
     * Passes the final state to [onCancelled] or [onCompleted].
     */
    final override fun onCompletionInternal(state: Any?) {
        // Exceptional states go to onCancelled. Any other state is cast to T unchecked.
        if (state is CompletedExceptionally)
            onCancelled(state.cause, state.handled)
        else
            onCompleted(state as T)
    }

    /**
     * Override for completion actions that need to do something with the state.
     * This function is called **exactly once** when
     * this job is _completed_ normally (without exception) with the specified [value].
     */
    protected open fun onCompleted(value: T) {
        /* do nothing by default */
    }

    /**
     * Override for completion actions that need to do something with the state.
     * This function is called when
     * this job is _completed_ exceptionally with the specified [cause].
     */
    protected open fun onCancelled(cause: Throwable, handled: Boolean) {
        /* do nothing by default */
    }

    override fun cancellationExceptionMessage(): String =
        "${classSimpleName(this)} was cancelled"

    override fun nameString(): String {
        // Uses the plain name when the context has no coroutine name.
        val coroutineName = context.coroutineName ?: return super.nameString()
        return "\"$coroutineName\":${super.nameString()}"
    }

    /**
     * Hands an exception thrown during completion to the context's exception handling.
     */
    final override fun handleOnCompletionException(exception: Throwable) {
        handleCoroutineException(context, exception)
    }
}
