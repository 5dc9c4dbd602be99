package unnamed

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.csxc.safeweather.R
import com.jallenia.base.data.bean.WeatherHomeBean
import java.util.Calendar

/**
 * The chosen day's hourly trend on the 15-day page: each hour's sky, and its temperature placed
 * between the bounds of setMinTop/setMaxTop. On the current day the present hour reads 现在.
 */
class FutureWeatherAdapter(data: MutableList<WeatherHomeBean.ItemHourlyBean>, private val isCurrentDay: Boolean) :
    BaseQuickAdapter<WeatherHomeBean.ItemHourlyBean, BaseViewHolder>(R.layout.item_hour_weather, data) {
    private var maxTop = 0
    private var minTop = 0

    fun setMaxTop(maxTop: Int) {
        this.maxTop = maxTop
    }

    fun setMinTop(minTop: Int) {
        this.minTop = minTop
    }

    override fun convert(holder: BaseViewHolder, item: WeatherHomeBean.ItemHourlyBean) {
        val hour = String.format("%02d:00", Calendar.getInstance().get(Calendar.HOUR_OF_DAY))
        holder.setText(R.id.tv_time, if (isCurrentDay && item.time == hour) "现在" else item.time)
        holder.setImageResource(R.id.iv_skycon, AqiLevel.getSkycon(item.skyconNum).iconRes)
        holder.setText(R.id.tv_temperature, "${item.temperature}°")
        // Higher temperatures sit higher in their frame.
        val view = holder.getView<View>(R.id.tv_temperature)
        val room = (view.parent as View).layoutParams.height - view.layoutParams.height
        val part = if (maxTop > minTop) ((maxTop - item.temperature).toFloat() / (maxTop - minTop)).coerceIn(0f, 1f) else 0.5f
        view.translationY = room * part
    }
}
