/*
 * Binds each feedback category's name to tv_name and colours it red or dark grey according to the
 * item's own isSelect flag.
 */
package unnamed

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.csxc.safeweather.R
import com.jallenia.base.data.bean.SuggestionBean

/** The feedback categories; the selected one is shown in red. */
class SuggestionAdapter(layoutResId: Int, data: MutableList<SuggestionBean>?) :
    BaseQuickAdapter<SuggestionBean, BaseViewHolder>(layoutResId, data) {

    fun setData(list: List<SuggestionBean>?) {
        // Replaces the shown items with list and redraws them.
        setList(list)
    }

    override fun convert(holder: BaseViewHolder, item: SuggestionBean) {
        // The adapter keeps no selection of its own, so moving the highlight means flipping
        // isSelect on the items and rebinding.
        holder.setText(R.id.tv_name, item.name)
            .setTextColor(R.id.tv_name, if (item.isSelect) Color.parseColor("#E53935") else Color.parseColor("#333333"))
    }
}
