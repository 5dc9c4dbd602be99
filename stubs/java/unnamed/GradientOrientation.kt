// Stand-in for the SuperTextView library's shape types (com.allen.library, not served on Maven
// Central), which the in-tree ShapeBuilder copy uses.
package unnamed

enum class GradientOrientation(val value: Int) {
    TOP_BOTTOM(0), TR_BL(1), RIGHT_LEFT(2), BR_TL(3), BOTTOM_TOP(4), BL_TR(5), LEFT_RIGHT(6), TL_BR(7);

    companion object {
        fun fromValue(value: Int): GradientOrientation =
            values().firstOrNull { it.value == value } ?: LEFT_RIGHT
    }
}
