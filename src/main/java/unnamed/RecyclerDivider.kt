/*
 * Reserves size pixels below every row except the last in getItemOffsets. onDraw then paints a
 * rectangle of that height into the reserved space, across the list's width inside its padding.
 * Instances come only from Builder, which defaults to 1 px and colour 0, which is fully
 * transparent.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A horizontal line of [size] px and [color] under every row but the last. */
class RecyclerDivider private constructor(private val size: Int, color: Int) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // NO_POSITION covers a view that is being removed. Comparing with state.itemCount - 1
        // leaves the last row without a gap; with 5 items, rows 0 to 3 get one.
        if (position != RecyclerView.NO_POSITION && position < state.itemCount - 1) {
            outRect.bottom = size
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || position >= state.itemCount - 1) continue
            val top = child.bottom.toFloat()
            c.drawRect(parent.paddingLeft.toFloat(), top, (parent.width - parent.paddingRight).toFloat(), top + size, paint)
        }
    }

    class Builder(context: Context?) {
        private var size = 1
        private var color = 0

        fun setSize(size: Int) = apply { this.size = size }

        fun setColor(color: Int) = apply { this.color = color }

        fun build(): RecyclerView.ItemDecoration = RecyclerDivider(size, color)
    }
}
