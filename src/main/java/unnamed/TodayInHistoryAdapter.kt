package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.csxc.safeweather.R
import com.jallenia.base.data.bean.TodayHistoryBean

/** The events of a day in history: the year and what happened. */
class TodayInHistoryAdapter(layoutResId: Int, data: MutableList<TodayHistoryBean>?) :
    BaseQuickAdapter<TodayHistoryBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: TodayHistoryBean) {
        holder.setText(R.id.tv_year, item.year + "年")
        holder.setText(R.id.tv_title, item.title)
    }
}
