package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.csxc.safeweather.R
import com.jallenia.base.data.bean.WeatherHomeBean

/** The daily forecast as a list, one row a day: date, sky, temperatures and air quality. */
class DetailAdapter(data: MutableList<WeatherHomeBean.ItemDailyBean>) :
    BaseQuickAdapter<WeatherHomeBean.ItemDailyBean, BaseViewHolder>(R.layout.item_daily_detail, data) {

    override fun convert(holder: BaseViewHolder, item: WeatherHomeBean.ItemDailyBean) {
        val morning = AqiLevel.getSkyconTextByNum(item.morningSkyconNum)
        val afternoon = AqiLevel.getSkyconTextByNum(item.afternoonSkyconNum)
        holder.setText(R.id.tv_date, item.date.substringAfter('-'))
        holder.setText(R.id.tv_skycon, if (morning == afternoon) morning else "${morning}转$afternoon")
        holder.setText(R.id.tv_temp_range, "${item.minTemperature}~${item.maxTemperature}°")
        holder.setText(R.id.tv_air_quality, AqiLevel.getAqiText(item.airQuality))
        holder.setBackgroundResource(R.id.tv_air_quality, AqiLevel.getAqiBackground(item.airQuality))
    }
}
