// Stand-in for the SuperTextView library's shape types (com.allen.library, not served on Maven
// Central), which the in-tree ShapeBuilder copy uses.
package unnamed

enum class GradientType(val value: Int) {
    LINEAR(0), RADIAL(1), SWEEP(2);

    companion object {
        fun fromValue(value: Int): GradientType = values().firstOrNull { it.value == value } ?: LINEAR
    }
}
