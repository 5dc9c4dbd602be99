/*
 * Holds the fifteen-day list; each day also carries its hourly trend, built from the same hourly
 * item type the home page uses, along with its own chart bounds.
 */
package com.jallenia.base.data.bean

/** The fifteen-day weather in detail; each day holds its hourly trend. */
data class WeatherDailyBeanV2(
    var weatherDailyList: MutableList<ItemWeatherDailyBeanV2> = ArrayList()
) {
    /**
     * Sky, air quality and wind arrive as numeric codes rather than text, and maxTop and minTop
     * stay 0 unless something sets them.
     */
    data class ItemWeatherDailyBeanV2(
        /** yyyy-MM-dd */
        var date: String = "",
        var morningSkyconNum: Int = 0,
        var afternoonSkyconNum: Int = 0,
        var maxTemperature: Int = 0,
        var minTemperature: Int = 0,
        var airQualityNum: Int = 0,
        var airQuality: Int = 0,
        var maxWind: Int = 0,
        var minWind: Int = 0,
        var windDescNum: Int = 0,
        var humidity: String = "",
        var ultraviolet: String = "",
        var pressure: String = "",
        var visibility: String = "",
        var sunRise: String = "",
        var sunSet: String = "",
        var futureWeatherList: MutableList<WeatherHomeBean.ItemHourlyBean> = ArrayList(),
        var maxTop: Int = 0,
        var minTop: Int = 0
    )
}
