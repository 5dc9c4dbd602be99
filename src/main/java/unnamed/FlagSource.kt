/*
 * Read-only contract of three boolean flags that an implementer exposes.
 */
package unnamed

interface FlagSource {
    val isClipped: Boolean
    val isVisibleOnly: Boolean
    val isFilled: Boolean
}
