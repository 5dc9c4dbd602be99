// Stand-in for SuperTextView's ShapeTextView (com.allen.library, not served on Maven Central): a
// TextView that draws its own rounded/stroked shape background from its layout attributes
// (shapeType, shapeCornersRadius, shapeSolidColor, shapeStrokeColor, shapeStrokeWidth), through
// the in-tree ShapeBuilder. Attributes the app's resources do not declare keep their defaults.
package com.allen.library.shape

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import unnamed.ShapeAttributes
import unnamed.ShapeBuilder

class ShapeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var shapeBuilder: ShapeBuilder? = ShapeBuilder()

    init {
        if (attrs != null) {
            val shapeValue = attr(attrs, "shapeType") { a -> a.getInt(0, 0) }
            val cornerRadius = attr(attrs, "shapeCornersRadius") { a -> a.getDimension(0, 0f) }
            val solidColor = attr(attrs, "shapeSolidColor") { a -> a.getColor(0, -1) }
            val strokeColor = attr(attrs, "shapeStrokeColor") { a -> a.getColor(0, -1) }
            val strokeWidth = attr(attrs, "shapeStrokeWidth") { a -> a.getDimensionPixelSize(0, -1) }
            // Without any shape attribute the view keeps the background its layout gave it.
            if (listOf(shapeValue, cornerRadius, solidColor, strokeColor, strokeWidth).any { it != null }) {
                shapeBuilder?.applyAttributes(
                    this,
                    ShapeAttributes(
                        shapeValue = shapeValue ?: 0,
                        cornerRadius = cornerRadius ?: 0f,
                        solidColor = solidColor ?: -1,
                        strokeColor = strokeColor ?: -1,
                        strokeWidth = strokeWidth ?: -1,
                    )
                )
            }
        }
    }

    private fun <T> attr(attrs: AttributeSet, name: String, get: (android.content.res.TypedArray) -> T): T? {
        val id = context.resources.getIdentifier(name, "attr", context.packageName)
        if (id == 0) return null
        val a = context.obtainStyledAttributes(attrs, intArrayOf(id))
        try {
            return if (a.hasValue(0)) get(a) else null
        } finally {
            a.recycle()
        }
    }
}
