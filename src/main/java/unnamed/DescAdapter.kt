package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.jallenia.base.util.SizeUtil

/**
 * The quick-description tags of the feedback screen, for a FlowLayout; a tap on a tag hands its
 * position to the tag listener.
 */
class DescAdapter<T>(private val context: Context) : BaseAdapter() {

    private val data = ArrayList<T>()

    private var onTagClick: ((Int) -> Unit)? = null

    fun setData(list: List<T>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    fun setOnTagClickListener(listener: (Int) -> Unit) {
        onTagClick = listener
    }

    override fun getCount(): Int = data.size

    override fun getItem(position: Int): T = data[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val tag = (convertView as? TextView) ?: TextView(context).apply {
            val padding = SizeUtil.dp2px(8f)
            setPadding(padding, padding / 2, padding, padding / 2)
        }
        tag.text = getItem(position).toString()
        tag.setOnClickListener { onTagClick?.invoke(position) }
        return tag
    }
}
