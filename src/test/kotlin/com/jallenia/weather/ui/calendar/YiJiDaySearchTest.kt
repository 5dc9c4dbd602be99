/*
 * Tests ShouldAvoidDetailsViewModel directly, without a screen. The search helper sets the kind
 * and keyword through loadDetail and a February 2024 range, then runs either refreshDetail or the
 * weekend option. The expected days are recomputed from the lunar library's dayYi or dayJi list
 * for each date, so the view model has to agree with it day by day. An end date before the start
 * must report failure and leave the earlier result untouched.
 */
package com.jallenia.weather.ui.calendar

import com.nlf.calendar.Solar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ShouldAvoidDetailsViewModel
import java.util.Calendar

/** The 宜/忌 day search over a picked range. */
@RunWith(RobolectricTestRunner::class)
class YiJiDaySearchTest {

    /**
     * clear() drops the time fields, so the dates differ only by day; month is 1-based here and
     * converted to Calendar's zero-based month.
     */
    private fun day(year: Int, month: Int, day: Int): Calendar =
        Calendar.getInstance().apply { clear(); set(year, month - 1, day) }

    /**
     * Position "1" searches 宜 days and "2" searches 忌 days; with weekends, setTimeEnabled(true)
     * stands in for refreshDetail, and detail is read right after either one.
     */
    private fun search(position: String, key: String, weekends: Boolean = false): ShouldAvoidDetailsViewModel {
        val viewModel = ShouldAvoidDetailsViewModel()
        viewModel.loadDetail(position, key)
        viewModel.startDate.value = day(2024, 2, 1)
        // 2024 is a leap year, so the range covers all of February up to the 29th.
        viewModel.endDate.value = day(2024, 2, 29)
        if (weekends) viewModel.setTimeEnabled(true) else viewModel.refreshDetail { }
        return viewModel
    }

    @Test
    fun theMatchesAreTheDaysOfTheRangeThatListTheActivity() {
        val expected = (1..29).filter { Solar.fromYmd(2024, 2, it).lunar.dayYi.contains("嫁娶") }
        val detail = search("1", "嫁娶").detail.value!!
        assertEquals(expected, detail.listYiJi!!.map { it.day })
        assertEquals(expected.size, detail.totalDayNum)
        // Every match carries month 2 and the year as the text 2024年.
        assertTrue(detail.listYiJi!!.all { it.month == 2 && it.year == "2024年" })

        val avoided = (1..29).filter { Solar.fromYmd(2024, 2, it).lunar.dayJi.contains("嫁娶") }
        assertEquals(avoided, search("2", "嫁娶").detail.value!!.listYiJi!!.map { it.day })
    }

    @Test
    fun theTimeOptionKeepsTheWeekendDays() {
        // The expected weekend list is the plain search's matches that fall on a Saturday or
        // Sunday.
        val weekendDays = search("1", "嫁娶").detail.value!!.listYiJi!!
            .filter { day(2024, 2, it.day).get(Calendar.DAY_OF_WEEK).let { d -> d == Calendar.SATURDAY || d == Calendar.SUNDAY } }
            .map { it.day }
        val detail = search("1", "嫁娶", weekends = true).detail.value!!
        assertEquals(weekendDays, detail.listYiJi!!.map { it.day })
        assertEquals(weekendDays.size, detail.totalDayNum)
    }

    @Test
    fun anEndBeforeTheStartFailsAndKeepsTheLastResult() {
        val viewModel = search("1", "嫁娶")
        val before = viewModel.detail.value
        // 31 January is before the 1 February start; refreshDetail calls its failure callback and
        // detail stays the same object, as the === check shows.
        viewModel.endDate.value = day(2024, 1, 31)
        var failed = false
        viewModel.refreshDetail { failed = true }
        assertTrue(failed)
        assertTrue(viewModel.detail.value === before)
    }
}
