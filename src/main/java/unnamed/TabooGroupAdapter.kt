/*
 * Binds a list of groups, each shown with a name, an optional icon and a nested three-column grid
 * of strings taken from childDatas at the group's position. The viewType given at construction
 * styles every row: 0 gives a tinted background and the first grid layout, and any other value
 * gives white and the second. Tapping a cell opens ShouldAvoidDetailsActivity with that cell's
 * text as key, and isYi is true only for viewType 0.
 */
package unnamed

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.base.data.bean.ExpandGroupData
import com.jallenia.weather.ui.calendar.activity.ShouldAvoidDetailsActivity
import com.csxc.safeweather.R

class TabooGroupAdapter(layoutResId: Int, viewType: Int, data: MutableList<ExpandGroupData>?, childDatas: List<List<String?>>?) :
    BaseQuickAdapter<ExpandGroupData, BaseViewHolder>(layoutResId, data) {
    private var childData: List<List<String?>>? = null

    private var viewType = 0


    init {
        if (childDatas != null) {
            // When no child lists are passed, childData stays null, and the later childData?.get
            // lookups then yield null.
            this.childData = childDatas
        }
        this.viewType = viewType
    }

    override fun convert(holder: BaseViewHolder, item: ExpandGroupData) {
        val ll = holder.getView<LinearLayout>(R.id.ll_taboo_view)
        val iv = holder.getView<ImageView>(R.id.iv_taboo_group)
        val tv_name = holder.getView<TextView>(R.id.tv_taboo_group_name)
        val childView = holder.getView<RecyclerView>(R.id.ry_taboo_child_view)

        var layout_type = 0
        if (viewType == 0) {
            ll.setBackgroundColor((Color.parseColor("#FFFBFB")))
            layout_type = R.layout.item_taboo_gridview_txt_one
        } else {
            ll.setBackgroundColor(Color.WHITE)
            layout_type = R.layout.item_taboo_gridview_txt_two
        }
        item.name?.let {
            tv_name.text = it
        }
        item.icon?.let {
            iv.setBackgroundResource(it)
        }
        val gridLayoutManager = GridLayoutManager(context, 3)
        childView.layoutManager = gridLayoutManager
        // Child lists are indexed by the group's adapter position, so childDatas needs at least as
        // many lists as there are groups. For example, the third group reads childDatas[2].
        val childDatas = ListUtils.copyOf(childData?.get(getItemPosition(item)))
        val childAdapter: ChildGridAdapter
        childAdapter = ChildGridAdapter(layout_type, viewType, childDatas)
        childView.adapter = childAdapter

        // A new child adapter and listener are created on every bind, so the listener captures the
        // group currently shown in this holder.
        childAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                onChildClick(item,adapter,view,position)
            }
        })

    }

    private fun onChildClick(item: ExpandGroupData, adapter: BaseQuickAdapter<*,*>, view: View, position: Int) {
        // Reads the tapped text from childData rather than from the child adapter. This relies on
        // both holding the same entries in the same order.
        val s = childData?.get(getItemPosition(item))?.get(position)
        val key = s.toString()
        var isYi = true
        if (viewType == 0) {
            isYi = true
        } else {
            isYi = false
        }
        val intent = Intent(context, ShouldAvoidDetailsActivity::class.java)
        intent.putExtra("key", key)
        intent.putExtra("isYi", isYi)
        context.startActivity(intent)
    }
}
