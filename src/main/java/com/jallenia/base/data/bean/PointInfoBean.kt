package com.jallenia.base.data.bean

/** The user's point totals. */
data class PointInfoBean(
    var point: Int = 0,
    var money: String = "",
    var todayPoint: Int = 0,
    var receivePoint: Int = 0
)
