package unnamed

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateHelper {
    private const val DAY_PATTERN = "yyyy-MM-dd"
    private val WEEK = arrayOf("日", "一", "二", "三", "四", "五", "六")

    /** Today as yyyy-MM-dd. */
    fun currentDate(): String = formatDate(System.currentTimeMillis())

    /** [time] (epoch milliseconds) as yyyy-MM-dd. */
    fun formatDate(time: Long): String = SimpleDateFormat(DAY_PATTERN, Locale.CHINA).format(Date(time))

    /** A yyyy-MM-dd (or yyyy-M-d) day. */
    fun parseDate(date: String): Date = SimpleDateFormat(DAY_PATTERN, Locale.CHINA).parse(date)!!

    /** The weekday as 一 … 日. */
    fun getWeekText(calendar: Calendar): String = WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1]
}
