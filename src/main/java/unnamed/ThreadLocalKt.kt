package unnamed

/**
 * Wraps this thread local and [value] into a thread context element.
 */
@JvmName("asContextElement")
public fun <T> ThreadLocal<T>.asContextElement(value: T): ThreadContextElement<T> =
    ThreadLocalElement(value, this)
