/*
 * Checks the almanac reading of one lunar new year's day through CalendarDay, the twelve two-hour
 * periods from YiJiProvider.getTimeAvoids, and YiJiProvider's conversion of a lunar-calendar
 * Lunar. The expected values are fixed strings for that chosen date, so any change in how names,
 * terms or activity lists are built shows up here.
 */
package com.jallenia.weather.ui.calendar

import com.nlf.calendar.Solar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.CalendarDay
import unnamed.DateHelper
import unnamed.YiJiProvider
import java.util.Calendar

/** The almanac of a day and its two-hour periods, as the almanac screens read them. */
@RunWith(RobolectricTestRunner::class)
class AlmanacDayTest {

    @Test
    fun theFirstDayOfTheDragonYearReadsAsTheAlmanacShowsIt() {
        val day = CalendarDay(DateHelper.parseDate("2024-02-10"))
        assertEquals("2024-02-10", day.solar.toYmd())
        // Calendar.MONTH is zero-based, so comparing with Calendar.FEBRUARY checks that parseDate
        // does not shift the month by one.
        assertEquals(Calendar.FEBRUARY, day.solar.calendar.get(Calendar.MONTH))
        assertEquals("正月初一", "${day.lunarMonth}月${day.lunarDay}")
        assertEquals("甲辰年 丙寅月 甲辰日 [属龙] 周六", "${day.ganZhiYear}年 ${day.lunarMonthName}月 ${day.lunarDayName}日 [属${day.zodiac}] 周${day.weekName}")
        assertEquals("立春", day.solarTerm)
        assertTrue(day.yiTags.contains("嫁娶"))
        assertTrue(day.jiText.startsWith("入宅 移徙"))
        assertEquals("冲狗 煞南", "冲${day.chong} 煞${day.sha}")
        assertEquals("氐貉", day.xiu + day.xiuSuffix)
        // Only the PengZu text's length of eight characters is pinned, not its wording.
        assertEquals(8, day.pengZuGan.length)
        assertEquals("东北", day.dayPositionCaiDesc)
        // A term day names its own term, not the one before.
        assertEquals("立春", CalendarDay(DateHelper.parseDate("2024-02-04")).solarTerm)
    }

    @Test
    fun aDayHasTwelvePeriodsAndOnlyTodaysMarksTheCurrentOne() {
        // With false, the periods belong to the given date and none may be marked current.
        val periods = YiJiProvider.getTimeAvoids(false, "2024-02-10")
        assertEquals("子丑寅卯辰巳午未申酉戌亥".map { "${it}时" }, periods.map { it.name })
        assertEquals("23:00-00:59", periods[0].time)
        assertEquals("21:00-22:59", periods[11].time)
        assertEquals("甲子", periods[0].ganZhi)
        assertFalse(periods.any { it.isCurrent })

        // For today, the current period's index is (hour + 1) / 2 % 12. Hour 23 gives 24 / 2 = 12,
        // then 0, which is the first period. Hour 1 gives 1, and hour 22 gives 11.
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        val today = YiJiProvider.getTimeAvoids(true, "")
        assertEquals(listOf((hour + 1) / 2 % 12), today.indices.filter { today[it].isCurrent })
    }

    @Test
    fun aLunarDateCarriesItsMonthName() {
        // The converted date keeps the solar year, month and day, while its month and day names
        // are the lunar ones.
        val date = YiJiProvider.convert(Solar.fromYmd(2024, 2, 10).lunar)
        assertEquals(listOf(2024, 2, 10), listOf(date.year, date.month, date.day))
        assertEquals("正月初一", date.lunarMonth + date.lunarDay)
        assertTrue(YiJiProvider.formatItems(date.yi).startsWith("嫁娶 开光"))
    }
}
