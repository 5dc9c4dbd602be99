/*
 * Shows each keyword's text in a tv_name row, using the same row layout as GroupListAdapter, and
 * reports taps. Only one listener is held, and setting another replaces it. A tap first goes to
 * ClickTracker.trackClick and then to onKeywordClick, if a listener exists.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.csxc.safeweather.R
import com.jallenia.base.data.model.JiemengKeyword

/** Dream keywords; tapping one hands it to the listener. */
class JiemengKeywordAdapter(private val list: List<JiemengKeyword>) :
    RecyclerView.Adapter<JiemengKeywordAdapter.KeywordHolder>() {
    private var listener: KeywordClickListener? = null

    interface KeywordClickListener {
        fun onKeywordClick(itemChild: JiemengKeyword)
    }

    class KeywordHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvName: TextView = view.findViewById(R.id.tv_name)
    }

    fun setListener(listener: KeywordClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KeywordHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_jiemeng_group_keyword, parent, false)
        return KeywordHolder(view)
    }

    /**
     * Every bind replaces the row's click listener, so a recycled holder reports the keyword now
     * at its position, not the one it showed before.
     */
    override fun onBindViewHolder(holder: KeywordHolder, position: Int) {
        val item = list[position]
        holder.tvName.text = item.keyword
        holder.itemView.setOnClickListener {
            ClickTracker.trackClick(it)
            listener?.onKeywordClick(item)
        }
    }

    /**
     * The adapter never changes the list it was given, so the row count stays that list's size.
     */
    override fun getItemCount(): Int = list.size
}
