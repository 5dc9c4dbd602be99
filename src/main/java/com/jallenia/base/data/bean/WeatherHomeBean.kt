/*
 * Groups one city's home-page weather into current conditions, a daily list and an hourly list;
 * the bean and each nested type are Serializable, so the whole bean can be serialized together.
 */
package com.jallenia.base.data.bean

import java.io.Serializable

/**
 * The home page's weather: now, the daily list (index 1 is today) and the hourly list.
 * maxTop/minTop/maxBottom/minBottom are the chart bounds the app sets.
 */
data class WeatherHomeBean(
    var realtimeData: RealtimeBean = RealtimeBean(),
    var weatherDailyList: MutableList<ItemDailyBean> = ArrayList(),
    var hourlyList: MutableList<ItemHourlyBean> = ArrayList(),
    var maxTop: Int = 0,
    var minTop: Int = 0,
    var maxBottom: Int = 0,
    var minBottom: Int = 0
) : Serializable {

    /**
     * lifeList holds LifeInfoBean, which is itself Serializable, so the realtime block serializes
     * along with its life indices.
     */
    data class RealtimeBean(
        var temperature: String = "",
        var skycon: String = "",
        var skyconDescription: String? = null,
        var aqiEnum: Int = 0,
        var windSpeed: Int = 0,
        var windDirection: String = "",
        var humidity: String = "",
        var alertShortTitle: String = "",
        var lifeList: MutableList<LifeInfoBean> = ArrayList()
    ) : Serializable

    /**
     * The sky is coded separately for each half day, morning and afternoon, as numbers.
     */
    data class ItemDailyBean(
        /** yyyy-MM-dd */
        var date: String = "",
        var morningSkyconNum: Int = 0,
        var afternoonSkyconNum: Int = 0,
        var minTemperature: Int = 0,
        var maxTemperature: Int = 0,
        var airQuality: Int = 0
    ) : Serializable

    /**
     * The temperature here is an Int, while the realtime temperature is text.
     */
    data class ItemHourlyBean(
        /** HH:mm */
        var time: String = "",
        var skyconNum: Int = 0,
        var temperature: Int = 0
    ) : Serializable
}
