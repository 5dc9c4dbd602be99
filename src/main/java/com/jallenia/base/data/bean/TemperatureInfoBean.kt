package com.jallenia.base.data.bean

/** A day's temperature range. */
data class TemperatureInfoBean(
    var max: Int = 0,
    var min: Int = 0
)
