/*
 * Carries one read-only success flag, which is true unless the sender passes false.
 */
package unnamed

class DoubleSignSuccessEvent(val isSuccess: Boolean = true)
