package com.jallenia.base.data.bean

/** A titled group with an icon, as the expandable lists show it. */
data class ExpandGroupData(
    var name: String? = null,
    var icon: Int? = null
)
