package com.jallenia.base.data.bean

/** Today's sky condition and temperature range of a city. */
data class TodaySkyconBean(
    var skyconNum: Int = 0,
    var maxTemperature: Double = 0.0,
    var minTemperature: Double = 0.0
)
