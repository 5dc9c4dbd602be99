package com.jallenia.base.data.bean

/** One turntable draw. */
data class GetLuckBean(
    var receivePoint: Int = 0,
    var mobileFragment: Int = 0
)
