/*
 * Hosts CalendarFragment in a TabooActivity's content view and walks it through today, a date
 * handed over as a string, a day tapped on the month page, the daily almanac task, and removal of
 * the fragment. The pager position is compared with CalendarViewModel.pageOf(year, month), and the
 * almanac texts with those of a CalendarDay built for the same date. The main looper is idled
 * after each change so that posted work finishes before the checks, and the last step requires
 * every month page adapter to be off EventBus once the fragment is gone.
 */
package com.jallenia.weather.ui.calendar

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.csxc.safeweather.R
import com.jallenia.base.data.bean.TaskCenterData
import com.jallenia.weather.ui.calendar.activity.NewLunarActivity
import com.jallenia.weather.ui.calendar.activity.TabooActivity
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.CalendarDay
import unnamed.CalendarFragment
import unnamed.CalendarViewModel
import unnamed.LunarDateAdapter
import java.util.Calendar

/** The calendar tab, in a screen of the app as MainActivity hosts it. */
@RunWith(RobolectricTestRunner::class)
class CalendarTabTest {

    @Test
    fun theMonthPagesThePickedDaysAlmanacAndTheEntries() {
        // Any AppCompat activity can serve as host; commitNow attaches the fragment synchronously,
        // so its binding exists on the next line.
        val host = Robolectric.buildActivity(TabooActivity::class.java).setup().get()
        val fragment = CalendarFragment.newInstance()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val binding = fragment.mDataBinding
        val today = Calendar.getInstance()
        val todayDay = CalendarDay(today.time)
        assertEquals("${today.get(Calendar.YEAR)}年${today.get(Calendar.MONTH) + 1}月", binding.includeCalendarHeader.tvDate.text.toString())
        // pageOf takes a 1-based month, hence Calendar.MONTH + 1.
        assertEquals(CalendarViewModel.pageOf(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1), binding.includeCalendarDate.viewPager.currentItem)
        assertEquals("${todayDay.lunarMonth}月${todayDay.lunarDay}", binding.includeCalendarLunar.tvLunarDate.text.toString())

        // Another day, as the home page hands it over.
        val later = Calendar.getInstance().apply { add(Calendar.DATE, 40) }
        // The date goes in unpadded, for example 2024-3-5; the other two arguments are the lunar
        // and week labels.
        fragment.scheduleDateUpdate("${later.get(Calendar.YEAR)}-${later.get(Calendar.MONTH) + 1}-${later.get(Calendar.DAY_OF_MONTH)}", "农历", "周")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(CalendarViewModel.pageOf(later.get(Calendar.YEAR), later.get(Calendar.MONTH) + 1), binding.includeCalendarDate.viewPager.currentItem)
        assertEquals(CalendarDay(later.time).yiText, binding.includeCalendarLunar.tvYi.text.toString())
        binding.includeCalendarLunar.btnAlmanac.performClick()
        val almanac = shadowOf(host).nextStartedActivity
        assertEquals(NewLunarActivity::class.java.name, almanac.component!!.className)
        // The almanac id packs the date as year*10000 + month*100 + day; for example, 5 March 2024
        // gives 20240305.
        assertEquals(later.get(Calendar.YEAR) * 10000 + (later.get(Calendar.MONTH) + 1) * 100 + later.get(Calendar.DAY_OF_MONTH), almanac.getIntExtra("id", 0))

        // A day tapped on the month page.
        fragment.refreshCalendar()
        shadowOf(Looper.getMainLooper()).idle()
        val pager = binding.includeCalendarDate.viewPager
        // The page holding day 1 of this month is found among the pager's live children by its
        // adapter data, not by child index.
        val page = (0 until pager.childCount).map { pager.getChildAt(it).findViewById<RecyclerView>(R.id.recycle_date) }
            .first { (it.adapter as LunarDateAdapter).data.any { d -> d.day == 1 && d.month == today.get(Calendar.MONTH) + 1 && d.year == today.get(Calendar.YEAR) } }
        // Measuring and laying out the page creates the view holders that
        // findViewHolderForAdapterPosition needs.
        page.measure(0, 0)
        page.layout(0, 0, 1080, 2000)
        // A page can start with days from the previous month, so day 1 is searched for;
        // indexOfFirst picks this month's day 1 before any day 1 of the next month at the end.
        val first = (page.adapter as LunarDateAdapter).data.indexOfFirst { it.day == 1 }
        page.findViewHolderForAdapterPosition(first)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val firstDay = CalendarDay(Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1) }.time)
        assertEquals(firstDay.jiText, binding.includeCalendarLunar.tvJi.text.toString())

        // The almanac task opens the daily almanac with the task.
        fragment.onDailyTaskReceived(TaskCenterData.PointDailyTask(type = 6))
        assertEquals(6, (shadowOf(host).nextStartedActivity.getSerializableExtra("task") as TaskCenterData.PointDailyTask).type)

        // Month pages swiped away, and those of a closed tab, leave the event bus.
        fun pageAdapters() = (0 until pager.childCount).map { pager.getChildAt(it).findViewById<RecyclerView>(R.id.recycle_date).adapter!! }
        val swiped = pageAdapters()
        // Jumping to page 0 swipes the earlier pages away; the pages shown after the jump are then
        // closed along with the fragment, and every adapter in both sets must have left EventBus.
        pager.setCurrentItem(0, false)
        val shown = pageAdapters()
        host.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        assertTrue((swiped + shown).none { EventBus.getDefault().isRegistered(it) })
    }
}
