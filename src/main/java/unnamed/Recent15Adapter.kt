package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.csxc.safeweather.R
import com.jallenia.base.data.bean.WeatherDailyBeanV2
import java.util.Calendar

/**
 * The 15-day page's day strip, in the order of the home page's daily list (position 1 is today):
 * each day's name and date, and its morning sky.
 */
class Recent15Adapter(data: ArrayList<WeatherDailyBeanV2.ItemWeatherDailyBeanV2>) :
    BaseQuickAdapter<WeatherDailyBeanV2.ItemWeatherDailyBeanV2, BaseViewHolder>(R.layout.item_recent15, data) {

    override fun convert(holder: BaseViewHolder, item: WeatherDailyBeanV2.ItemWeatherDailyBeanV2) {
        val offset = holder.layoutPosition - 1
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, offset) }
        holder.setText(
            R.id.tv_day, when (offset) {
                -1 -> "昨天"
                0 -> "今天"
                1 -> "明天"
                else -> "周" + DateHelper.getWeekText(day)
            }
        )
        holder.setText(R.id.tv_date, "${day.get(Calendar.MONTH) + 1}/${day.get(Calendar.DAY_OF_MONTH)}")
        holder.setImageResource(R.id.iv_skycon, AqiLevel.getSkycon(item.morningSkyconNum).iconRes)
        holder.setText(R.id.tv_skycon, AqiLevel.getSkyconTextByNum(item.morningSkyconNum))
    }
}
