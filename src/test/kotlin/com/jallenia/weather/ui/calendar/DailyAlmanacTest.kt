/*
 * Opens NewLunarActivity in two ways: with an id for a fixed day that is then stepped to its
 * neighbours, and with a PointDailyTask for the reading task. The fixed day keeps the lunar and 宜
 * texts constant, and the step buttons are checked through the date label and the intent sent to
 * the period screen. The task test runs against a local server with a tourist login, scrolls the
 * almanac to its end, waits for the gold event and then asks the API for the point balance.
 */
package com.jallenia.weather.ui.calendar

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.jallenia.base.data.bean.TaskCenterData
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import com.jallenia.weather.ScreenSupport
import com.jallenia.weather.ui.calendar.activity.NewLunarActivity
import com.jallenia.weather.ui.calendar.activity.TimeAvoidDetailsActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.DateHelper
import java.util.Calendar

/** The daily almanac, opened for a day or for the almanac task. */
@RunWith(RobolectricTestRunner::class)
class DailyAlmanacTest {
    /**
     * The application context, used to build the launch intents.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun theAlmanacOfTheGivenDayAndItsNeighbours() {
        // 20240210 stands for 10 February 2024, which the screen shows as 正月初一.
        val intent = Intent(context, NewLunarActivity::class.java).putExtra("id", 20240210)
        val activity = Robolectric.buildActivity(NewLunarActivity::class.java, intent).setup().get()
        val binding = activity.mDataBinding
        assertEquals("2024年2月10日", binding.tvDate.text.toString())
        assertEquals("正月初一", binding.tvLunarDate.text.toString())
        assertTrue(binding.tvYi.text.startsWith("嫁娶"))
        assertEquals("甲不开仓", binding.tvPengZuGan1.text.toString())
        // The period list always holds twelve entries, one per two-hour period.
        assertEquals(12, binding.rvTimeAvoid.adapter!!.itemCount)

        binding.btnNextDay.performClick()
        assertEquals("2024年2月11日", binding.tvDate.text.toString())
        // One step forward and then two back ends on 9 February.
        binding.btnPrevDay.performClick()
        binding.btnPrevDay.performClick()
        binding.btnTimeAvoid.performClick()
        val periods = shadowOf(activity).nextStartedActivity
        assertEquals(TimeAvoidDetailsActivity::class.java.name, periods.component!!.className)
        // The period screen gets the shown day zero-padded as yyyy-MM-dd, with isCurr false
        // because that day is not today.
        assertEquals("2024-02-09", periods.getStringExtra("ymd"))
        assertFalse(periods.getBooleanExtra("isCurr", true))

        // Refresh goes back to today.
        binding.btnRefresh.performClick()
        val today = Calendar.getInstance()
        assertEquals("${today.get(Calendar.YEAR)}年${today.get(Calendar.MONTH) + 1}月${today.get(Calendar.DAY_OF_MONTH)}日", binding.tvDate.text.toString())
    }

    @Test
    fun readingTheAlmanacForItsTaskEarnsTheGoldOnce() {
        val server = ScreenSupport.startServer()
        try {
            // A logged-in tourist account is needed for the reward and for the pointInfo call
            // below.
            ScreenSupport.touristLogin()
            // Type 6 is the almanac-reading task, worth 100 points and done once a day.
            val task = TaskCenterData.PointDailyTask(type = 6, title = "查看今日黄历", point = 100, total = 1)
            val intent = Intent(context, NewLunarActivity::class.java).putExtra("task", task)
            val activity = Robolectric.buildActivity(NewLunarActivity::class.java, intent).setup().get()
            // A task launch shows today's almanac, since no day id is given.
            assertEquals(DateHelper.currentDate(), activity.mViewModel.dailyInfo.value!!.solar.toYmd())
            val scroll = activity.mDataBinding.scrollView
            // At 1080 px wide and at most 800 px high the content overflows, so the view can
            // scroll.
            scroll.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST))
            scroll.layout(0, 0, 1080, 800)
            // Near the top the gold prompt may show; just above the bottom it may not.
            scroll.scrollTo(0, 10)
            assertTrue(activity.mViewModel.canShowGoldPrompt())
            // scrollTo clamps to the furthest scroll position, so this lands at the bottom; 20 px
            // back sits just above it.
            scroll.scrollTo(0, scroll.getChildAt(0).measuredHeight)
            scroll.scrollTo(0, scroll.scrollY - 20)
            assertFalse(activity.mViewModel.canShowGoldPrompt())

            // The gold event arrives after the server call made for the task.
            ScreenSupport.waitUntil("gold") { activity.mViewModel.goldEvent.value != null }
            assertEquals(100, activity.mViewModel.goldEvent.value!!.receivePoint)
            // execute returns a Result; the cast fails the test unless the call succeeded, and the
            // balance must then equal the task's 100 points.
            val points = runBlocking { execute { getApi().pointInfo(HashMap()) } } as Result.Success
            assertEquals(100, points.data.point)
        } finally {
            server.stop()
        }
    }
}
