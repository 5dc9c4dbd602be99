package com.jallenia.base.data.bean

/** Hourly air quality with temperature; the top/bottom bounds are set by the app. */
data class AirQualityHourBean(
    var list: MutableList<ListBean> = ArrayList(),
    var maxTop: Int = 0,
    var minTop: Int = 0,
    var maxBottom: Int = 0,
    var minBottom: Int = 0
) {
    data class ListBean(
        /** HH:mm */
        var time: String = "",
        var aqi: Int = 0,
        var temperature: String = "0"
    )
}
