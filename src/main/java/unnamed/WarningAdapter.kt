/*
 * Binds each warning's title, its publish time followed by 发布, and its description into the item
 * layout's three text views.
 */
package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.csxc.safeweather.R
import com.jallenia.base.data.bean.WeatherWarningBean

/** The warnings in force: title, publish time and text. */
class WarningAdapter(layoutResId: Int, data: MutableList<WeatherWarningBean.ItemWarning>?) :
    BaseQuickAdapter<WeatherWarningBean.ItemWarning, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: WeatherWarningBean.ItemWarning) {
        holder.setText(R.id.tv_title, item.title)
        // The time is shown exactly as received, with only 发布 appended.
        holder.setText(R.id.tv_time, "${item.publishTime}发布")
        holder.setText(R.id.tv_content, item.description)
    }
}
