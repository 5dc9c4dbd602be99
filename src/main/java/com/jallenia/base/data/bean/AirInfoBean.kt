package com.jallenia.base.data.bean

/** A day's air quality: index, level and its text. */
data class AirInfoBean(
    var aqi: Int = 0,
    var aqiEnum: Int = 0,
    var description: String = ""
)
