package com.jallenia.base.data.bean

/** How many games the user played today. */
data class TuiANumData(
    var gameCounts: Int = 0
)
