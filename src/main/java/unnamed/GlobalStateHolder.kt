/*
 * Singleton holding a shared mutable Int state and a Long time value, both starting at zero.
 */
package unnamed

object GlobalStateHolder {
    var lastState = 0
    var lastTime = 0L
}
