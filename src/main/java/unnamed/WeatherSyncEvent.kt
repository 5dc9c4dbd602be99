package unnamed

import com.jallenia.base.data.bean.FortyDayTrendBean
import com.jallenia.base.data.bean.WeatherHomeBean
import java.io.Serializable

/** The home page's daily forecast and 40-day trend, handed to the 15-day page. */
class WeatherSyncEvent(
    val dailyList: List<WeatherHomeBean.ItemDailyBean>,
    val fortyDayTrend: FortyDayTrendBean?,
) : Serializable
