package com.jallenia.base.data.bean

/** The next two hours' precipitation: its text and one intensity a minute (mm/h). */
data class MinuteRainBean(
    var description: String = "",
    var precipitation2h: MutableList<Double> = ArrayList()
)
