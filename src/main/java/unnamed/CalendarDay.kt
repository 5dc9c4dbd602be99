package unnamed

import com.nlf.calendar.Solar
import java.util.Calendar
import java.util.Date

/**
 * The almanac of one day, worked out by the lunar library: the solar and lunar date, gan-zhi,
 * 宜/忌, solar term, gods and their directions, 星宿, 冲煞 and 彭祖百忌. The day is [date]'s day
 * in the device's time zone.
 */
class CalendarDay(date: Date) {
    private val lunar = Solar.fromCalendar(Calendar.getInstance().apply { time = date }).lunar

    val solar = DaySolar(lunar.solar.year, lunar.solar.month, lunar.solar.day)

    /** The lunar month and day as written: 冬, 初五. */
    val lunarMonth: String get() = lunar.monthInChinese
    val lunarDay: String get() = lunar.dayInChinese

    /** Year, month and day in gan-zhi: 甲辰, 丙子, 壬午. */
    val ganZhiYear: String get() = lunar.yearInGanZhi
    val lunarMonthName: String get() = lunar.monthInGanZhi
    val lunarDayName: String get() = lunar.dayInGanZhi

    val zodiac: String get() = lunar.yearShengXiao

    /** 一 … 日. */
    val weekName: String get() = lunar.weekInChinese
    val weekText: String get() = "星期" + lunar.weekInChinese
    val dayNum: Int get() = solar.day

    val yiTags: List<String> get() = lunar.dayYi
    val jiTags: List<String> get() = lunar.dayJi
    val yiText: String get() = lunar.dayYi.joinToString(" ")
    val jiText: String get() = lunar.dayJi.joinToString(" ")

    /** The solar term of this day, or else the one in force since the last term day. */
    val solarTerm: String get() = lunar.jieQi.ifEmpty { lunar.prevJieQi.name }

    /** The day's god on duty (值神) and its luck: 青龙(吉). */
    val jiShen: String get() = "${lunar.dayTianShen}(${lunar.dayTianShenLuck})"

    /** Where the 福神 stands today. */
    val fuShen: String get() = lunar.dayPositionFuDesc

    /** The day's clash and its evil direction: 冲 马, 煞 南. */
    val chong: String get() = lunar.dayChongShengXiao
    val sha: String get() = lunar.daySha

    /** The lunar mansion (角), its animal (蛟) and its luck (吉/凶). */
    val xiu: String get() = lunar.xiu
    val xiuSuffix: String get() = lunar.animal
    val xiuLuck: String get() = lunar.xiuLuck

    val pengZuGan: String get() = lunar.pengZuGan
    val pengZuZhi: String get() = lunar.pengZuZhi

    /** 吉神宜趋 and 凶煞宜忌. */
    val luckyList: List<String> get() = lunar.dayJiShen
    val fierceList: List<String> get() = lunar.dayXiongSha

    /** The directions of the five gods for the day: 正东, 西南 … */
    val dayPositionCaiDesc: String get() = lunar.dayPositionCaiDesc
    val dayPositionXiDesc: String get() = lunar.dayPositionXiDesc
    val dayPositionFuDesc: String get() = lunar.dayPositionFuDesc
    val dayPositionYangGuiDesc: String get() = lunar.dayPositionYangGuiDesc
    val dayPositionYinGuiDesc: String get() = lunar.dayPositionYinGuiDesc

    /** The solar day, with the Calendar of its midnight. */
    class DaySolar(year: Int, month: Int, day: Int) : Solar(year, month, day) {
        val calendar: Calendar
            get() {
                val calendar = Calendar.getInstance()
                calendar.clear()
                calendar.set(getYear(), getMonth() - 1, getDay())
                return calendar
            }
    }
}
