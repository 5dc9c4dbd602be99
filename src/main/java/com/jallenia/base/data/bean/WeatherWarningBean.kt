package com.jallenia.base.data.bean

/** The weather warnings in force for a place. */
data class WeatherWarningBean(
    var list: MutableList<ItemWarning> = ArrayList()
) {
    data class ItemWarning(
        var title: String = "",
        /** yyyy-MM-dd HH:mm */
        var publishTime: String = "",
        var description: String = ""
    )
}
