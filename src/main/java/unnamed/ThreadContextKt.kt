package unnamed

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element

/**
 * A special value for [updateThreadContext] and [restoreThreadContext] functions
 * that is used as a return value of [updateThreadContext] function when
 * there are no thread context elements in the coroutine context,
 * so those functions have nothing to do.
 */
@JvmField
internal val NO_THREAD_ELEMENTS = Symbol("NO_THREAD_ELEMENTS")

/**
 * Fold result: 0 means no elements, and the element itself means exactly one. With several
 * elements it is their count: the second element sees a non-Int, treats it as 1 and gives 2, then
 * the third gives 3.
 */
private val countAll: (Any?, Element) -> Any? = { countOrElement, element ->
    if (element is ThreadContextElement<*>) {
        val count = countOrElement as? Int ?: 1
        if (count == 0) element else count + 1
    } else countOrElement
}

private val findOne: (ThreadContextElement<*>?, Element) -> ThreadContextElement<*>? = { found, element ->
    found ?: (element as? ThreadContextElement<*>)
}

private val updateState: (ThreadState, Element) -> ThreadState = { state, element ->
    if (element is ThreadContextElement<*>) {
        val oldValue = element.updateThreadContext(state.context)
        state.appendState(element, oldValue)
    }
    state
}

internal fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    // oldState caches the countAll result, so later calls skip the fold.
    val state: Any = oldState ?: context.countAll() // slow path on first invocation
    if (state == 0) return NO_THREAD_ELEMENTS // very fast path when there are no thread context elements
    // An Int here always means two or more elements. Each element's old value is recorded so it
    // can be restored.
    if (state is Int) {
        // Several elements: collect their old values into a state object
        return context.fold(ThreadState(context, state), updateState)
    }
    // A single element: update it directly
    @Suppress("UNCHECKED_CAST")
    return (state as ThreadContextElement<Any?>).updateThreadContext(context)
}

internal fun restoreThreadContext(context: CoroutineContext, oldState: Any) {
    when (oldState) {
        NO_THREAD_ELEMENTS -> return // very fast path when there are no thread context elements
        // slow path
        is ThreadState -> oldState.restore(context)
        else -> {
            // Finds the first thread context element
            @Suppress("UNCHECKED_CAST")
            val element = context.fold(null, findOne) as ThreadContextElement<Any?>
            // For a single element, oldState is that element's previous value. The element is
            // found again by fold.
            element.restoreThreadContext(context, oldState)
        }
    }
}

@Suppress("FunctionName")
internal fun CoroutineContext.countAll() = fold(0, countAll)!!
