package unnamed

import com.jallenia.base.data.bean.WeatherHomeBean

/** The shown city's current weather and tomorrow's forecast. */
class WeatherInfoEvent(
    val realtimeData: WeatherHomeBean.RealtimeBean,
    val dailyBean: WeatherHomeBean.ItemDailyBean,
)
