/*
 * An enum whose one value, REFRESH, names a refresh request.
 */
package unnamed

enum class RefreshType {
    REFRESH
}
