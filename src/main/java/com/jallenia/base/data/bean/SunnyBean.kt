package com.jallenia.base.data.bean

/** Today's sunrise and sunset, "HH:mm". */
data class SunnyBean(
    var sunrise: String? = null,
    var sunset: String? = null
)
