package unnamed

/**
 * Holds an unboxed int value.
 */
class ValueHolder {
    /**
     * Starts at 0 until set.
     */
    var value: Int = 0
        get() = field
        set(value) {
            field = value
        }
}
