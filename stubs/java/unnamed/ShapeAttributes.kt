// Stand-in for the SuperTextView library's shape types (com.allen.library, not served on Maven
// Central), which the in-tree ShapeBuilder copy uses.
// The values a shape view reads from its layout attributes; -1 leaves a colour or size unset.
package unnamed

data class ShapeAttributes(
    val shapeValue: Int = 0,
    val cornerRadius: Float = 0f,
    val topLeftRadius: Float = 0f,
    val topRightRadius: Float = 0f,
    val bottomRightRadius: Float = 0f,
    val bottomLeftRadius: Float = 0f,
    val solidColor: Int = -1,
    val strokeColor: Int = -1,
    val strokeWidth: Int = -1,
    val dashWidth: Float = 0f,
    val dashGap: Float = 0f,
    val stateColorEnabled: Boolean = false,
    val enabledColor: Int = 0,
    val pressedColor: Int = 0,
    val disabledColor: Int = 0,
    val width: Int = -1,
    val height: Int = -1,
    val gradientType: Int = 0,
    val gradientAngle: Int = 6,
    val gradientRadius: Int = 0,
    val useLevel: Boolean = false,
    val gradientCenterX: Float = 0f,
    val gradientCenterY: Float = 0f,
    val startColor: Int = -1,
    val centerColor: Int = -1,
    val endColor: Int = -1,
)
