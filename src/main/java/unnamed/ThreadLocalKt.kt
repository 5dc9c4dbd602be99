package unnamed

import kotlinx.coroutines.ThreadContextElement
import kotlinx.coroutines.asContextElement as threadLocalElement

/**
 * Wraps this thread local and [value] into a thread context element.
 */
@JvmName("asContextElement")
public fun <T> ThreadLocal<T>.asContextElement(value: T): ThreadContextElement<T> =
    threadLocalElement(value)
