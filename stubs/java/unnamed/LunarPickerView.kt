// Stand-in for the Android-PickerView wheel picker library (com.contrarywind / Bigkoo, not served on
// Maven Central): the date picker (TimePickerView) with its solar/lunar switch, the lunar
// dates computed with the lunar library (cn.6tail).
package unnamed

import android.content.Context
import android.view.View
import android.widget.NumberPicker
import com.nlf.calendar.Lunar
import com.nlf.calendar.LunarYear
import com.nlf.calendar.Solar
import java.util.Calendar
import java.util.Date

/**
 * Holds one solar day: each wheel turn rebuilds it, clamping the day to the month's length, and
 * refresh refills the wheels from it. Unlike the library's TimePickerView, it has no hour, minute
 * or second wheels, reads only the first three flags of type and returns the day at midnight.
 */
class LunarPickerView internal constructor(
    context: Context,
    style: WheelStyle,
    type: BooleanArray,
    date: Calendar,
    private val listener: (Date, View?) -> Unit,
) : WheelDialog(context, style) {
    private var solar: Solar = Solar.fromCalendar(date)
    private var lunarMode = false
    private val yearWheel = newWheel { onWheel() }
    private val monthWheel = newWheel { onWheel() }
    private val dayWheel = newWheel { onWheel() }

    init {
        yearWheel.visibility = if (type[0]) View.VISIBLE else View.GONE
        monthWheel.visibility = if (type[1]) View.VISIBLE else View.GONE
        dayWheel.visibility = if (type[2]) View.VISIBLE else View.GONE
        refresh()
    }

    /** Hands the selected day to the builder's listener. */
    fun returnData() {
        listener(solarDate(), wheels)
    }

    fun confirmSelection() {
        returnData()
    }

    fun setDate(date: Calendar) {
        solar = Solar.fromCalendar(date)
        refresh()
    }

    /** Switches the wheels between solar and lunar dates; the selected day stays the same. */
    fun setLunarMode(lunar: Boolean) {
        lunarMode = lunar
        refresh()
    }

    override fun onSubmit(view: View) {
        returnData()
        dismiss()
    }

    private fun solarDate(): Date =
        Calendar.getInstance().apply { clear(); set(solar.year, solar.month - 1, solar.day) }.time

    private fun onWheel() {
        val year = MIN_YEAR + yearWheel.value
        if (lunarMode) {
            val months = LunarYear.fromYear(year).monthsInYear
            val month = months[monthWheel.value.coerceAtMost(months.size - 1)]
            val day = (dayWheel.value + 1).coerceAtMost(month.dayCount)
            solar = Lunar.fromYmd(year, month.month, day).solar
        } else {
            val month = monthWheel.value + 1
            val day = (dayWheel.value + 1).coerceAtMost(daysInMonth(year, month))
            solar = Solar.fromYmd(year, month, day)
        }
        refresh()
    }

    private fun refresh() {
        if (lunarMode) {
            val lunar = solar.lunar
            val months = LunarYear.fromYear(lunar.year).monthsInYear
            fill(yearWheel, (MIN_YEAR..MAX_YEAR).map { "$it" }, lunar.year - MIN_YEAR)
            fill(
                monthWheel,
                months.map { Lunar.fromYmd(lunar.year, it.month, 1).monthInChinese + "月" },
                months.indexOfFirst { it.month == lunar.month }
            )
            val dayCount = months.first { it.month == lunar.month }.dayCount
            fill(dayWheel, (1..dayCount).map { Lunar.fromYmd(lunar.year, lunar.month, it).dayInChinese }, lunar.day - 1)
        } else {
            fill(yearWheel, (MIN_YEAR..MAX_YEAR).map { "${it}年" }, solar.year - MIN_YEAR)
            fill(monthWheel, (1..12).map { "${it}月" }, solar.month - 1)
            fill(dayWheel, (1..daysInMonth(solar.year, solar.month)).map { "${it}日" }, solar.day - 1)
        }
    }

    private fun daysInMonth(year: Int, month: Int): Int =
        Calendar.getInstance().apply { set(year, month - 1, 1) }.getActualMaximum(Calendar.DAY_OF_MONTH)

    private companion object {
        // The range is fixed here, while the library's picker takes its years from its builder.
        const val MIN_YEAR = 1901
        const val MAX_YEAR = 2099
    }
}
