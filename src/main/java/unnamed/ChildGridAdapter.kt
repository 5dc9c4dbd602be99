package unnamed

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The activities of one 吉日 category, three a row. viewType (0 宜, else 忌) is the one of the
 * group, whose item layout already carries its look; the item layout is one TextView.
 */
class ChildGridAdapter(layoutResId: Int, val viewType: Int, data: MutableList<String?>?) :
    BaseQuickAdapter<String?, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: String?) {
        (holder.itemView as TextView).text = item
    }
}
