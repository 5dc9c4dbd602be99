/*
 * Defines two marker symbols and converts milliseconds to nanoseconds, returning 0 for zero or
 * negative input.
 */
package unnamed

val REMOVED_TASK = Symbol("REMOVED_TASK")
val CLOSED_EMPTY = Symbol("CLOSED_EMPTY")

// 毫秒转纳秒，乘积会溢出时取 Long.MAX_VALUE
fun millisToNanos(timeMillis: Long): Long {
    return if (timeMillis > 0L) {
        if (timeMillis >= 9223372036854L) Long.MAX_VALUE else 1000000L * timeMillis
    } else {
        0L
    }
}
