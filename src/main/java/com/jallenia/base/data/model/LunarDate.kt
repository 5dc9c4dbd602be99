package com.jallenia.base.data.model

/** A solar date with its lunar month/day names and the day's 宜 (yi) and 忌 (ji) items. */
data class LunarDate(
    var year: Int = 0,
    var month: Int = 0,
    var day: Int = 0,
    var lunarMonth: String = "",
    var lunarDay: String = "",
    var yi: List<String> = ArrayList(),
    var ji: List<String> = ArrayList()
)
