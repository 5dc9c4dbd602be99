package unnamed

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.csxc.safeweather.R
import com.jallenia.base.data.bean.WeatherHomeBean

/**
 * The daily forecast as a chart, one column a day: the highest temperature placed between
 * pointMin and pointMax, the lowest between linePointMin and linePointMax.
 */
class DailyAdapter(data: MutableList<WeatherHomeBean.ItemDailyBean>) :
    BaseQuickAdapter<WeatherHomeBean.ItemDailyBean, BaseViewHolder>(R.layout.item_daily_chart, data) {
    var pointMax = 0
    var pointMin = 0
    var linePointMax = 0
    var linePointMin = 0

    override fun convert(holder: BaseViewHolder, item: WeatherHomeBean.ItemDailyBean) {
        holder.setText(R.id.tv_date, item.date.substringAfter('-'))
        holder.setText(R.id.tv_skycon, AqiLevel.getSkyconTextByNum(item.morningSkyconNum))
        holder.setText(R.id.tv_max_temp, "${item.maxTemperature}°")
        holder.setText(R.id.tv_min_temp, "${item.minTemperature}°")
        place(holder.getView(R.id.tv_max_temp), item.maxTemperature, pointMin, pointMax)
        place(holder.getView(R.id.tv_min_temp), item.minTemperature, linePointMin, linePointMax)
        holder.setText(R.id.tv_air_quality, AqiLevel.getAqiText(item.airQuality))
        holder.setBackgroundResource(R.id.tv_air_quality, AqiLevel.getAqiBackground(item.airQuality))
    }

    /** Moves [view] down its frame as [value] falls from [max] to [min]. */
    private fun place(view: View, value: Int, min: Int, max: Int) {
        val room = (view.parent as View).layoutParams.height - view.layoutParams.height
        val part = if (max > min) ((max - value).toFloat() / (max - min)).coerceIn(0f, 1f) else 0.5f
        view.translationY = room * part
    }
}
