// Stand-in for the SuperTextView library's shape types (com.allen.library, not served on Maven
// Central), which the in-tree ShapeBuilder copy uses.
package unnamed

enum class ShapeType(val value: Int) {
    RECTANGLE(0), OVAL(1), LINE(2), RING(3);

    companion object {
        fun fromValue(value: Int): ShapeType = values().firstOrNull { it.value == value } ?: RECTANGLE
    }
}
