package com.jallenia.base.data.bean

/** Red-packet ladder progress: the number of stages passed today. */
data class StormBean(
    var continuityNumber: Int = 0
)
