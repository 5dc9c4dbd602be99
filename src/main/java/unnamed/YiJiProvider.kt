package unnamed

import com.jallenia.base.data.model.LunarDate
import com.nlf.calendar.Lunar
import com.nlf.calendar.Solar
import java.util.Calendar

/** The almanac's 宜/忌 and two-hour periods (时辰), from the lunar library. */
object YiJiProvider {

    /**
     * The twelve two-hour periods of the day [ymd] (yyyy-MM-dd; today when empty), 子 to 亥. With
     * [isToday], the period of the current hour is marked.
     */
    fun getTimeAvoids(isToday: Boolean, ymd: String): List<TimeAvoid> {
        val day = Calendar.getInstance()
        if (ymd.isNotEmpty()) {
            day.time = DateHelper.parseDate(ymd)
        }
        val year = day.get(Calendar.YEAR)
        val month = day.get(Calendar.MONTH) + 1
        val dayOfMonth = day.get(Calendar.DAY_OF_MONTH)
        val currentZhi = (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1) / 2 % 12
        return (0 until 12).map { zhi ->
            // 子 is 23:00-00:59, 丑 01:00-02:59 …; hour 0 stands for 子 within this day.
            val hour = if (zhi == 0) 0 else zhi * 2 - 1
            val time = Solar.fromYmdHms(year, month, dayOfMonth, hour, 0, 0).lunar.time
            TimeAvoid(
                name = time.zhi + "时",
                time = (if (zhi == 0) "23:00" else time.minHm) + "-" + time.maxHm,
                ganZhi = time.ganZhi,
                luck = time.tianShenLuck,
                chong = "冲" + time.chongShengXiao,
                sha = "煞" + time.sha,
                yi = formatItems(time.yi),
                ji = formatItems(time.ji),
                isCurrent = isToday && zhi == currentZhi
            )
        }
    }

    /** The lunar date and 宜/忌 of [lunar]'s day; lunarMonth carries its 月: 冬月, 初五. */
    fun convert(lunar: Lunar): LunarDate {
        return LunarDate(
            year = lunar.solar.year,
            month = lunar.solar.month,
            day = lunar.solar.day,
            lunarMonth = lunar.monthInChinese + "月",
            lunarDay = lunar.dayInChinese,
            yi = lunar.dayYi,
            ji = lunar.dayJi
        )
    }

    /** 宜/忌 items as one line. */
    fun formatItems(items: List<String>): String = items.joinToString(" ")
}

/** One two-hour period of a day: 子时 23:00-00:59 甲子 吉 冲马 煞南, with its 宜 and 忌. */
data class TimeAvoid(
    val name: String,
    val time: String,
    val ganZhi: String,
    val luck: String,
    val chong: String,
    val sha: String,
    val yi: String,
    val ji: String,
    val isCurrent: Boolean
)
