package com.jallenia.base.data.bean

/** One side of the city comparison: the place's name, today's range, the sky and air now, humidity and UV. */
data class CompareWeatherBean(
    var address: String = "",
    var minTemperature: Int = 0,
    var maxTemperature: Int = 0,
    var skyCon: String = "",
    var airQualityDesc: String? = null,
    var humidity: String = "",
    var ultraviolet: String = ""
)
