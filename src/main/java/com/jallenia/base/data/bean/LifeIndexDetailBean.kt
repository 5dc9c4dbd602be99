package com.jallenia.base.data.bean

/** One life index in detail, with yesterday's and tomorrow's weather and related indices. */
data class LifeIndexDetailBean(
    var cityName: String = "",
    var title: String = "",
    var brief: String = "",
    var detail: String = "",
    var tips: String = "",
    /** 1 shows yesterday's and tomorrow's weather. */
    var showYtWeather: Int = 0,
    var ySkycon: String = "",
    var ySkyconDesc: String = "",
    var yTemp: String = "",
    var tSkycon: String = "",
    var tSkyconDesc: String = "",
    var tTemp: String = "",
    var indexList: MutableList<LifeInfoBean> = ArrayList()
)
