package unnamed

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.csxc.safeweather.R
import com.jallenia.base.data.bean.AirQualityHourBean

/**
 * The hourly line of the air quality pages: each hour's temperature as a bar between the bounds
 * set by setMinTop/setMaxTop, coloured by the hour's AQI level, with the AQI and the time.
 */
class LineHourAdapter(layoutResId: Int, data: MutableList<AirQualityHourBean.ListBean>?) :
    BaseQuickAdapter<AirQualityHourBean.ListBean, BaseViewHolder>(layoutResId, data) {
    private var top = 0
    private var bottom = 0

    fun setMaxTop(maxTop: Int) {
        top = maxTop
    }

    fun setMinTop(minTop: Int) {
        bottom = minTop
    }

    override fun convert(holder: BaseViewHolder, item: AirQualityHourBean.ListBean) {
        val temperature = item.temperature.toDouble()
        val level = AqiLevel.getAqiLevel(item.aqi)
        holder.setText(R.id.tv_temperature, "${temperature.toInt()}°")
        holder.setText(R.id.tv_aqi, "${item.aqi} ${AqiLevel.getAqiText(level)}")
        holder.setText(R.id.tv_time, item.time)

        val bar = holder.getView<View>(R.id.v_bar)
        val space = (bar.parent as View).layoutParams.height
        val part = if (top > bottom) ((temperature - bottom) / (top - bottom)).coerceIn(0.0, 1.0) else 0.5
        bar.layoutParams = bar.layoutParams.apply { height = (space * part).toInt().coerceAtLeast(1) }
        bar.setBackgroundResource(AqiLevel.getAqiBackground(level))
    }
}
