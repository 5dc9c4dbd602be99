/*
 * Keeps its own copy of the tag strings and builds each row in code as a centred, full-width
 * TextView with dark text and 4dp padding, so no layout resource is involved. setData swaps the
 * copy and redraws every row.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The 宜 or 忌 items of a day, one tag each. */
class TagAdapter(private val context: Context) : RecyclerView.Adapter<TagAdapter.TagHolder>() {
    private val tags = ArrayList<String>()

    class TagHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    fun setData(list: List<String>) {
        // Copying into tags means later changes to the caller's list do not show until setData is
        // called again.
        tags.clear()
        tags.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagHolder {
        // 4dp is converted to pixels and truncated; on a density of 2.5 this gives 10 px on every
        // side.
        val padding = (4 * context.resources.displayMetrics.density).toInt()
        val textView = TextView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            setTextColor(Color.parseColor("#333333"))
        }
        return TagHolder(textView)
    }

    override fun onBindViewHolder(holder: TagHolder, position: Int) {
        holder.textView.text = tags[position]
    }

    override fun getItemCount(): Int = tags.size
}
