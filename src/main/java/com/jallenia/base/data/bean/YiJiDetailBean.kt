/*
 * Carries the result of a 宜/忌 search: its description, the count of matching days, and the days
 * themselves, which may be null.
 */
package com.jallenia.base.data.bean

/** The days matching a 宜/忌 search. */
data class YiJiDetailBean(
    var yiJiDesc: String = "",
    var totalDayNum: Int = 0,
    var listYiJi: ArrayList<ItemYiJi>? = null
) {
    /**
     * Each matching day gives its solar and lunar dates plus its almanac terms as text.
     */
    data class ItemYiJi(
        var year: String = "",
        var month: Int = 0,
        var day: Int = 0,
        var week: String = "",
        var lunarMonth: String = "",
        var lunarDay: String = "",
        var dayStr: String = "",
        var yearGanzhi: String = "",
        var monthGanzhi: String = "",
        var dayGanzhi: String = "",
        var shengxiao: String = "",
        var zhishen: String = "",
        var jcshiershen: String = "",
        var xingsu: String = ""
    )
}
