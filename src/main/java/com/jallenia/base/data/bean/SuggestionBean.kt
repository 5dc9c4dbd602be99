package com.jallenia.base.data.bean

/** A feedback category with its quick descriptions. */
data class SuggestionBean(
    var name: String = "",
    var type: String = "",
    var quickDesc: List<String>? = null,
    var isSelect: Boolean = false
)
