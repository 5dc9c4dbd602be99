/*
 * Part of the replacement backend (see BackendServer): today in history, from a small table of
 * events of the past, by month and day.
 */
package com.jallenia.server

internal object History {
    private class Event(val month: Int, val day: Int, val year: Int, val title: String)

    private val events = listOf(
        Event(1, 1, 1912, "中华民国临时政府在南京成立，孙中山就任临时大总统"),
        Event(1, 1, 1999, "欧元正式启用"),
        Event(3, 14, 1879, "物理学家爱因斯坦出生"),
        Event(4, 12, 1961, "加加林乘“东方一号”飞船完成人类首次太空飞行"),
        Event(5, 4, 1919, "五四运动爆发"),
        Event(6, 6, 1944, "盟军在诺曼底登陆"),
        Event(7, 1, 1997, "香港回归祖国"),
        Event(7, 20, 1969, "“阿波罗11号”登月舱在月球着陆"),
        Event(8, 15, 1945, "日本宣布无条件投降"),
        Event(9, 18, 1931, "九一八事变爆发"),
        Event(10, 1, 1949, "中华人民共和国成立"),
        Event(10, 15, 2003, "“神舟五号”飞船发射，杨利伟成为中国首位进入太空的航天员"),
        Event(11, 9, 1989, "柏林墙倒塌"),
        Event(12, 16, 1773, "波士顿倾茶事件"),
        Event(12, 17, 1903, "莱特兄弟首次试飞动力飞机成功"),
        Event(12, 20, 1999, "澳门回归祖国"),
        Event(12, 26, 1893, "毛泽东出生")
    )

    /** The events of [month]/[day] (unpadded or padded numbers), oldest first. */
    fun events(month: String, day: String): List<Map<String, String>> {
        val m = month.toIntOrNull()?.takeIf { it in 1..12 } ?: throw ApiError(BAD_PARAM, "month 不正确")
        val d = day.toIntOrNull()?.takeIf { it in 1..31 } ?: throw ApiError(BAD_PARAM, "day 不正确")
        return events.filter { it.month == m && it.day == d }.sortedBy { it.year }
            .map { mapOf("year" to it.year.toString(), "title" to it.title) }
    }
}
