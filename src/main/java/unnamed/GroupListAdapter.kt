/*
 * Binds each group's name into a tv_name text view and turns a row tap into a callback. At most
 * one listener is held, and a later setListener replaces it. On a tap, ClickTracker.trackClick
 * runs first. If no listener has been set, the tap ends there.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.csxc.safeweather.R
import com.jallenia.base.data.model.JiemengGroup

/** The names of all dream groups; tapping one hands it to the listener. */
class GroupListAdapter(private val list: MutableList<JiemengGroup>) :
    RecyclerView.Adapter<GroupListAdapter.GroupHolder>() {
    private var listener: GroupClickListener? = null

    interface GroupClickListener {
        fun onGroupClick(item: JiemengGroup)
    }

    class GroupHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvName: TextView = view.findViewById(R.id.tv_name)
    }

    fun setListener(listener: GroupClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupHolder {
        // The row layout is shared with JiemengKeywordAdapter, so it must keep a tv_name view for
        // both adapters.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_jiemeng_group_keyword, parent, false)
        return GroupHolder(view)
    }

    override fun onBindViewHolder(holder: GroupHolder, position: Int) {
        val item = list[position]
        holder.tvName.text = item.name
        // Each bind installs a fresh click listener that captures the group at this position, so a
        // recycled holder reports the row it now shows.
        holder.itemView.setOnClickListener {
            ClickTracker.trackClick(it)
            listener?.onGroupClick(item)
        }
    }

    override fun getItemCount(): Int = list.size
}
