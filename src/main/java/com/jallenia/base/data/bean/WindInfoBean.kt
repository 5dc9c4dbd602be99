package com.jallenia.base.data.bean

/** A day's wind: speed range (levels) and direction text. */
data class WindInfoBean(
    var maxSpeed: String = "",
    var minSpeed: String = "",
    var directionDesc: String = ""
)
