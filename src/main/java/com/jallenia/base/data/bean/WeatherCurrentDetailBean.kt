package com.jallenia.base.data.bean

/** The current weather of a city in detail, with its air quality. */
data class WeatherCurrentDetailBean(
    var temp: String = "",
    var skycon: String = "",
    var updateTime: String = "",
    var windDirection: String = "",
    var windSpeed: Int = 0,
    var apparenTemp: String = "",
    var humidity: String = "",
    var ultraviolet: String = "",
    var pressure: String = "",
    var visibility: String = "",
    var aqi: String = "",
    var aqiEnum: Int = 0,
    var aqiSuggestDesc: String = "",
    var pm25: String = "",
    var pm10: String = "",
    var so2: String = "",
    var no2: String = "",
    var co: String = "",
    var o3: String = ""
)
