package com.jallenia.base.data.bean

/** A day's sunrise and sunset. */
data class SunInfoBean(
    var sunrise: String = "",
    var sunset: String = ""
)
