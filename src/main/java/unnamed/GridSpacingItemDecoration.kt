/*
 * Spreads a grid's horizontal spacing evenly across columns and adds a top gap to every row after
 * the first.
 */
package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(  private val spanCount: Int,
                                  private val topSpacing: Int,
                                  private val spacing: Int) : RecyclerView.ItemDecoration() {


    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val pos = parent.getChildAdapterPosition(view)

        val column = pos % spanCount

        // For spanCount 3 and spacing 30, the left/right offsets are 0/20 for column 0, 10/10 for
        // column 1 and 20/0 for column 2, so each gap between items totals 30.
        outRect.left = column * spacing / spanCount
        outRect.right = spacing - (column + 1) * spacing / spanCount
        
        // This counts each position as one span, so any position past the first spanCount items
        // gets the top gap.
        if (pos >= spanCount) {
            outRect.top = topSpacing
        }
    }




}
