/*
 * loadDetail only stores the mode and the activity; the list appears when refreshDetail runs, and
 * setTimeEnabled also triggers it with a callback that does nothing. refreshDetail walks the range
 * one calendar day at a time and asks the lunar library for each day's 宜 or 忌 list. It then posts
 * a single YiJiDetailBean, holding the summary line, the count and the matching days, to detail.
 * All range checks go through dayOf, so the time of day in either Calendar never shifts the range.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.YiJiDetailBean
import com.nlf.calendar.Solar
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The 宜/忌 day search: the days from [startDate] to [endDate] (today and a month on, at first)
 * whose almanac lists the chosen activity under 宜 (position "1") or 忌 ("2"); with the time
 * option on, only the weekend days among them.
 */
class ShouldAvoidDetailsViewModel : BaseViewModel<BaseRepository<*>>() {
    val detail = MutableLiveData<YiJiDetailBean>()
    val startDate = MutableLiveData<Calendar?>(Calendar.getInstance())
    val endDate = MutableLiveData<Calendar?>(Calendar.getInstance().apply { add(Calendar.MONTH, 1) })

    private var isYi = true
    private var key = ""
    private var timeEnabled = false

    fun loadDetail(position: String, key: String) {
        // Any position other than "1" counts as 忌.
        this.isYi = position == "1"
        this.key = key
    }

    fun setTimeEnabled(enabled: Boolean) {
        timeEnabled = enabled
        // The failure is ignored here, so a bad range leaves the previous detail on screen after
        // the toggle.
        refreshDetail { }
    }

    /** Searches the range again; [onFail] runs instead when a date is missing or the end is before the start. */
    fun refreshDetail(onFail: () -> Unit) {
        val start = startDate.value
        val end = endDate.value
        // The comparison is on midnights, so an end on the same day as the start passes even when
        // its time of day is earlier.
        if (start == null || end == null || dayOf(end).before(dayOf(start))) {
            onFail()
            return
        }
        // Today is taken at midnight so that the difference to each day is a whole number of days.
        val today = dayOf(Calendar.getInstance())
        // day is a fresh Calendar, so advancing it below never changes the Calendar held in
        // startDate.
        val day = dayOf(start)
        val last = dayOf(end)
        val list = ArrayList<YiJiDetailBean.ItemYiJi>()
        while (!day.after(last)) {
            val weekday = day.get(Calendar.DAY_OF_WEEK)
            val weekend = weekday == Calendar.SATURDAY || weekday == Calendar.SUNDAY
            // Calendar months run 0..11, while Solar.fromYmd takes 1..12, hence the +1.
            val lunar = Solar.fromYmd(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH)).lunar
            val items = if (isYi) lunar.dayYi else lunar.dayJi
            if (items.contains(key) && (!timeEnabled || weekend)) {
                // Rounding absorbs a 23- or 25-hour day. For example, a day two days ahead gives
                // 172800000 / 86400000 = 2, shown as "2天后"; a day after a short day might give
                // 2.96, which rounds to 3.
                val days = Math.round((day.timeInMillis - today.timeInMillis).toDouble() / DAY_MILLIS).toInt()
                list.add(
                    YiJiDetailBean.ItemYiJi(
                        year = "${day.get(Calendar.YEAR)}年",
                        month = day.get(Calendar.MONTH) + 1,
                        day = day.get(Calendar.DAY_OF_MONTH),
                        week = DateHelper.getWeekText(day),
                        lunarMonth = lunar.monthInChinese + "月",
                        lunarDay = lunar.dayInChinese,
                        dayStr = when {
                            days == 0 -> "今天"
                            days > 0 -> "${days}天后"
                            else -> "${-days}天前"
                        },
                        yearGanzhi = lunar.yearInGanZhi,
                        monthGanzhi = lunar.monthInGanZhi,
                        dayGanzhi = lunar.dayInGanZhi,
                        shengxiao = lunar.yearShengXiao,
                        zhishen = lunar.dayTianShen,
                        jcshiershen = lunar.zhiXing,
                        xingsu = lunar.xiu + lunar.zheng + lunar.animal
                    )
                )
            }
            day.add(Calendar.DATE, 1)
        }
        val format = SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA)
        // Both ends are printed from their midnight copies, for example 2024年03月01日至2024年04月01日.
        val range = format.format(dayOf(start).time) + "至" + format.format(last.time)
        detail.value = YiJiDetailBean(
            yiJiDesc = range + (if (timeEnabled) "的周末" else "") + (if (isYi) "宜" else "忌") + key + "的日子",
            totalDayNum = list.size,
            listYiJi = list
        )
    }

    /** Midnight of [calendar]'s day, as a new Calendar. */
    private fun dayOf(calendar: Calendar): Calendar = Calendar.getInstance().apply {
        // clear() resets every field, so after the set call the hour, minute, second and
        // millisecond are all zero.
        clear()
        set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
    }

    private companion object {
        const val DAY_MILLIS = 24 * 60 * 60 * 1000L
    }
}
