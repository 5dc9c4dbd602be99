/*
 * Binds a list of groups in two row layouts. Type 1 rows show one group's name, icon and keyword
 * grid. Type 2 rows embed a four-column grid of every group from the separately set items list.
 * Clicks from the nested keyword and group adapters, and from each row's more link, all go to the
 * one JiemengActionListener given to setListener. A single header view, held between setHeaderView
 * and clearHeaderView, is moved into the first row's container on bind.
 */
package unnamed

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.base.data.model.JiemengGroup
import com.jallenia.base.data.model.JiemengKeyword
import com.jallenia.base.util.ViewUtil
import com.csxc.safeweather.R

class JiemengGroupAdapter(list: MutableList<JiemengGroup>) : BaseMultiItemQuickAdapter<JiemengGroup, BaseViewHolder>(list) {
    /**
     * Shared by every bind and read afresh each time; only a row bound at adapter position 0
     * places it.
     */
    private var headerView :View? = null
    init {
        // Type 1 is a single group card and type 2 the grid of all groups; convert matches each
        // item's itemType against these keys.
        addItemType(1, R.layout.item_jiemeng_group)
        addItemType(2, R.layout.item_jiemeng_all_group)
    }
    /**
     * Separate from the constructor list: it feeds only the type 2 grid and stays empty until
     * setItems is called. setItems keeps the given list by reference.
     */
    private var items: MutableList<JiemengGroup> = mutableListOf()
    private var listener: JiemengActionListener? = null
    interface JiemengActionListener {
        fun onGroupClick(group: JiemengGroup)
        fun onKeywordClick(keyword: JiemengKeyword)
    }

    fun setItems(items:MutableList<JiemengGroup>){
        this.items = items
    }

    override fun convert(
        helper: BaseViewHolder,
        item: JiemengGroup
    ) {
        // Item types other than 1 and 2 bind nothing.
        when(item.itemType){
            1 -> bindGroupItem(helper, item)
            2 -> bindAllGroupItem(helper)
        }
    }

    fun bindAllGroupItem(helper:BaseViewHolder){
        // A new GroupListAdapter is built on every bind, so a rebind picks up whatever list
        // setItems last stored.
        val allJiemengGroupAdapter = GroupListAdapter(items).apply {
            setListener(object : GroupListAdapter.GroupClickListener{
                override fun onGroupClick(item: JiemengGroup) {
                    // The listener field is read when the click happens, so a listener set after
                    // binding still receives it.
                    this@JiemengGroupAdapter.listener?.onGroupClick(item)
                }
            })
        }
        helper.getView<RecyclerView>(R.id.rv_item).apply {
            layoutManager = GridLayoutManager(this@JiemengGroupAdapter.context,4)
            adapter = allJiemengGroupAdapter
        }
    }

    fun bindGroupItem(helper: BaseViewHolder,item: JiemengGroup){
        helper.setText(com.jallenia.ad.R.id.tv_name, item.name)
        val container = helper.getView<LinearLayout>(R.id.ll_ad_content)

        // Only the first group hosts the header view
        if (helper.bindingAdapterPosition==0){
            val view = headerView
            // With no header set, the container's visibility is left as the recycled view had it.
            if (view != null) {
                // A View can have only one parent, so the header is detached from wherever it
                // sits, such as an earlier bound row, and the container is emptied before adding
                // it.
                container.removeAllViews()
                ViewUtil.removeFromParent(view)
                container.addView(view)
                ViewUtil.show(container)
            }
        }else{
            // Recycled holders may carry a container that was shown at position 0, so every other
            // row hides it explicitly.
            container.visibility=View.GONE
        }

        // Both branches set visibility because views are recycled; one group name hides the more
        // link and every other name shows it.
        if (item.name == "热门解梦"){
            helper.getView<TextView>(R.id.tv_more).visibility = View.GONE
        }else{
            helper.getView<TextView>(R.id.tv_more).visibility = View.VISIBLE
        }

        // Names not listed fall to the else branch and reuse the same icon as the last named case.
        when(item.name){
            "人物" ->  helper.setImageResource(com.jallenia.ad.R.id.iv_icon,R.drawable.icon_jiemeng_renwu)
            "其他" ->  helper.setImageResource(com.jallenia.ad.R.id.iv_icon,R.drawable.icon_jiemeng_qita)
            "动物" ->  helper.setImageResource(com.jallenia.ad.R.id.iv_icon,R.drawable.icon_jiemeng_dongwu)
            "建筑" ->  helper.setImageResource(com.jallenia.ad.R.id.iv_icon,R.drawable.icon_jiemeng_jianzhu)
            "植物" ->  helper.setImageResource(com.jallenia.ad.R.id.iv_icon,R.drawable.icon_jiemeng_zhiwu)
            "活动" ->  helper.setImageResource(com.jallenia.ad.R.id.iv_icon,R.drawable.icon_jiemeng_huodong)
            "物品" ->  helper.setImageResource(com.jallenia.ad.R.id.iv_icon,R.drawable.icon_jiemeng_wupin)
            "生活" ->  helper.setImageResource(com.jallenia.ad.R.id.iv_icon,R.drawable.icon_jiemeng_shenghuo)
            "自然" ->  helper.setImageResource(com.jallenia.ad.R.id.iv_icon,R.drawable.icon_jiemeng_ziran)
            "鬼神" ->  helper.setImageResource(com.jallenia.ad.R.id.iv_icon,R.drawable.icon_jiemeng_guishen)
            "孕妇解梦" ->  helper.setImageResource(com.jallenia.ad.R.id.iv_icon,R.drawable.icon_jiemeng_yunfu)
            "梦的百科" ->  helper.setImageResource(com.jallenia.ad.R.id.iv_icon,R.drawable.icon_jiemeng_baike)
            "热门解梦" ->  helper.setImageResource(com.jallenia.ad.R.id.iv_icon,R.drawable.icon_jiemeng_hot)
            else -> helper.setImageResource(com.jallenia.ad.R.id.iv_icon,R.drawable.icon_jiemeng_hot)
        }

        // Rebuilt per bind from item.keywordList; keyword clicks are forwarded to the shared
        // listener, read at click time.
        val keywordAdapter = JiemengKeywordAdapter(item.keywordList).apply {
            setListener(object : JiemengKeywordAdapter.KeywordClickListener{
                override fun onKeywordClick(itemChild: JiemengKeyword) {
                    this@JiemengGroupAdapter.listener?.onKeywordClick(itemChild)
                }
            })
        }

        helper.getView<TextView>(R.id.tv_more).setOnClickListener { onMoreClick(item, it) }
        val recyclerView = helper.getView<RecyclerView>(R.id.rv_jiemeng_keyword)

        // Two named groups lay their keywords out in 2 columns, every other group in 3.
        if (item.name == "孕妇解梦" || item.name == "梦的百科"){
            recyclerView.layoutManager = GridLayoutManager(context,2)
        }else{
            recyclerView.layoutManager = GridLayoutManager(context,3)
        }
        recyclerView.adapter = keywordAdapter
    }

    private fun onMoreClick(item: JiemengGroup, view: View) {
        // The click is tracked first, then reported through onGroupClick, the same callback the
        // type 2 grid uses.
        ClickTracker.trackClick(view)
        listener?.onGroupClick(item)
    }

    fun setListener(listener: JiemengActionListener) {
        this.listener = listener
    }

    fun clearHeaderView(){
        // Only drops the reference, so later binds stop placing it; no view is removed from a
        // container here.
        headerView=null
    }

    fun setHeaderView(configHeaderView: View) {
        headerView=configHeaderView
    }
}
