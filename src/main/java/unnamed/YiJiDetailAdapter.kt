/*
 * Binds each ItemYiJi to a list row by formatting its solar date, lunar date, ganzhi, zodiac and
 * deity fields into labelled strings on the row's text views.
 */
package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.base.data.bean.YiJiDetailBean.ItemYiJi
import com.csxc.safeweather.R

class YiJiDetailAdapter(layoutResId: Int, data: ArrayList<ItemYiJi>?) :
    BaseQuickAdapter<ItemYiJi, BaseViewHolder>(
        layoutResId,
        data
    ) {
    override fun convert(holder: BaseViewHolder, item: ItemYiJi) {
        holder.setText(R.id.tv_year, item.year)
        // Month and day are joined with 月 and no padding, e.g. month 3 and day 5 give "3月5".
        holder.setText(R.id.tv_date, item.month.toString() + "月" + item.day)
        holder.setText(R.id.tv_week, "周" + item.week)
        // This id comes from the ad module's R class rather than this app's.
        holder.setText(
            com.jallenia.ad.R.id.tv_time, item.lunarMonth.toString() + item.lunarDay
        )
        // Prefixing an empty string converts dayStr to text, so a null value is shown as "null".
        holder.setText(R.id.tv_right_time, "" + item.dayStr)
        holder.setText(
            R.id.tv_god,
            item.yearGanzhi + "年 " + item.monthGanzhi + "月 " + item.dayGanzhi + "日" + " [属" + item.shengxiao + "]"
        )

        holder.setText(
            R.id.tv_value_god,
            "值神：" + item.zhishen
        )
        holder.setText(
            R.id.tv_twelve_god,
            "十二神：" + item.jcshiershen
        )
        holder.setText(
            R.id.tv_starts_god,
            "星宿：" + item.xingsu
        )

    }
}
