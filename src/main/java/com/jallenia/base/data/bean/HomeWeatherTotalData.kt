package com.jallenia.base.data.bean

import com.jallenia.base.data.model.LunarDate

/** Everything the home page shows for one city, cached as JSON under the city's areaId. */
data class HomeWeatherTotalData(
    var selectPlace: MyAddressBean.ItemAddressBean? = null,
    var weatherHomeBean: WeatherHomeBean = WeatherHomeBean(),
    var fortyDayTrendBean: FortyDayTrendBean = FortyDayTrendBean(),
    var sunnyBean: SunnyBean = SunnyBean(),
    var lunarDate: LunarDate? = null,
    /** When this was fetched, epoch milliseconds. */
    var refreshTime: Long = 0L
)
