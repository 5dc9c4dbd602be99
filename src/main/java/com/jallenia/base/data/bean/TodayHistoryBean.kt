package com.jallenia.base.data.bean

/** An event of today in history: the year it happened and what happened. */
data class TodayHistoryBean(
    var year: String? = null,
    var title: String? = null
)
