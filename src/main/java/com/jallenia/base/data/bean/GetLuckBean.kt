package com.jallenia.base.data.bean

/** One turntable draw, with the points and money after it. */
data class GetLuckBean(
    var receivePoint: Int = 0,
    var mobileFragment: Int = 0,
    var point: Int = 0,
    var money: String = ""
)
