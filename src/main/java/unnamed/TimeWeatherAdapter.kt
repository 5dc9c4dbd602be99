/*
 * Uses the fixed item_hour_weather layout and binds each hourly entry. The time goes in as text,
 * the sky code maps through AqiLevel.getSkycon to an icon resource, and the temperature gets a
 * degree sign appended.
 */
package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.csxc.safeweather.R
import com.jallenia.base.data.bean.WeatherHomeBean

/** The home page's hourly strip: each hour's time, sky and temperature. */
class TimeWeatherAdapter(data: MutableList<WeatherHomeBean.ItemHourlyBean>) :
    BaseQuickAdapter<WeatherHomeBean.ItemHourlyBean, BaseViewHolder>(R.layout.item_hour_weather, data) {

    override fun convert(holder: BaseViewHolder, item: WeatherHomeBean.ItemHourlyBean) {
        holder.setText(R.id.tv_time, item.time)
        holder.setImageResource(R.id.iv_skycon, AqiLevel.getSkycon(item.skyconNum).iconRes)
        holder.setText(R.id.tv_temperature, "${item.temperature}°")
    }
}
