package com.jallenia.base.data.bean

import java.io.Serializable

/** The forty-day outlook: days of falling and rising temperature, rainy days, the mean. */
data class FortyDayTrendBean(
    var dropTempDay: Int = 0,
    var upTempDay: Int = 0,
    var rainDay: Int = 0,
    var avgTemp: Int = 0
) : Serializable
