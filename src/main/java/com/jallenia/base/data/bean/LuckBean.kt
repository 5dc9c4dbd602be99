package com.jallenia.base.data.bean

/** Turntable state: phone fragments collected. */
data class LuckBean(
    var mobileFragment: Int = 0
)
