/*
 * Exercises the 宜/忌 activity picker, the lot draw and the today-in-history screens through their
 * data bindings. Screens are checked by the views they show and by the intent each click starts,
 * read from the activity shadow. The lay helper gives a RecyclerView its full height so that its
 * children line up with adapter positions. The lot and history tests wait on ScreenSupport
 * conditions because their results arrive after setup, and the history test runs against a local
 * server that it stops in finally.
 */
package com.jallenia.weather.ui.calendar

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.csxc.safeweather.R
import com.jallenia.weather.ScreenSupport
import com.jallenia.weather.ui.calendar.activity.ShouldAvoidDetailsActivity
import com.jallenia.weather.ui.calendar.activity.SmartLotActivity
import com.jallenia.weather.ui.calendar.activity.TabooActivity
import com.jallenia.weather.ui.calendar.activity.TodayInHistoryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.TodayInHistoryAdapter
import java.util.Calendar

/** The 吉日 picker, the lots and today in history, each from its start. */
@RunWith(RobolectricTestRunner::class)
class AlmanacToolsTest {
    /**
     * The application context, used to build the history screen's intent.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Measuring at 1080 px wide with unbounded height lets the RecyclerView lay out every row, not
     * just one screenful, so getChildAt(i) matches adapter position i.
     */
    private fun lay(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        view.layout(0, 0, 1080, view.measuredHeight)
    }

    @Test
    fun anActivityOfEitherTabOpensItsDaySearch() {
        // Built without an intent; the first tab's list holds six groups.
        val activity = Robolectric.buildActivity(TabooActivity::class.java).setup().get()
        val binding = activity.mDataBinding
        lay(binding.rvFirstGroups)
        assertEquals(6, binding.rvFirstGroups.adapter!!.itemCount)
        // Each group row nests a grid of activities; the first cell of the first group is 嫁娶.
        val firstGrid = binding.rvFirstGroups.getChildAt(0).findViewById<RecyclerView>(R.id.ry_taboo_child_view)
        (firstGrid.getChildAt(0) as TextView).let {
            assertEquals("嫁娶", it.text.toString())
            it.performClick()
        }
        // nextStartedActivity removes the intent it returns, so the second read below sees only
        // the launch from the second tab.
        var search = shadowOf(activity).nextStartedActivity
        assertEquals(ShouldAvoidDetailsActivity::class.java.name, search.component!!.className)
        assertEquals("嫁娶", search.getStringExtra("key"))
        // The first tab sends isYi true; the default of false makes the assertion fail if the
        // extra is missing.
        assertTrue(search.getBooleanExtra("isYi", false))

        // The second tab's list has to be shown and laid out before its rows exist as children.
        binding.tvTabSecond.performClick()
        assertEquals(View.VISIBLE, binding.rvSecondGroups.visibility)
        lay(binding.rvSecondGroups)
        val grid = binding.rvSecondGroups.getChildAt(1).findViewById<RecyclerView>(R.id.ry_taboo_child_view)
        // Third cell of the second group on the second tab, which is 纳婿.
        grid.getChildAt(2).performClick()
        search = shadowOf(activity).nextStartedActivity
        assertEquals("纳婿", search.getStringExtra("key"))
        // The default of true means only an extra actually set to false passes.
        assertFalse(search.getBooleanExtra("isYi", true))
    }

    @Test
    fun aLotIsDrawnFromTheDatabaseAndReadAfterTheVideo() {
        // Built without an intent; the date label carries the lunar date.
        val activity = Robolectric.buildActivity(SmartLotActivity::class.java).setup().get()
        val binding = activity.mDataBinding
        assertTrue(binding.tvDate.text.contains("农历"))
        // The shake animation loads, plays and ends; then the result shows. The host reports every
        // window as not visible, so the animation's view is told that it is, as a shown screen would.
        binding.lottieSign.onVisibilityAggregated(true)
        ScreenSupport.waitUntil("lot result") { binding.layoutSignResult.visibility == View.VISIBLE && binding.tvBiaoti.text.isNotEmpty() }

        // The draw is random among 100 lots; the database's third lot is shown as the draw shows it.
        activity.mViewModel.loadSignByIndex(3)
        ScreenSupport.waitUntil("lot 3") { binding.tvBiaoti.text.toString() == "【姜太公遇文王】" }
        assertEquals("上吉", binding.tvJixiong.text.toString())
        assertEquals(4, binding.rvSignPoems.adapter!!.itemCount)

        // Idling the main looper lets the click's posted work run before the meaning layout is
        // checked.
        binding.ivSmartSignOff.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, binding.layoutSignOff.visibility)
        assertEquals(4, binding.rvSignOffMeanings.adapter!!.itemCount)
        // Lot 100 is loaded while the meaning layout is open, so the wait also proves that the
        // meanings list refills in place, from four entries to three.
        activity.mViewModel.loadSignByIndex(100)
        ScreenSupport.waitUntil("lot 100") { binding.tvBiaoti.text.toString() == "【功德圆满】" && binding.rvSignOffMeanings.adapter!!.itemCount == 3 }

        // Drawing again brings back the draw layout and hides the result.
        binding.tvDrawAgain.performClick()
        assertEquals(View.VISIBLE, binding.layoutDraw.visibility)
        assertEquals(View.GONE, binding.layoutSignResult.visibility)
    }

    @Test
    fun theEventsOfTheChosenDayComeFromTheServer() {
        // The server is stopped in finally, so a failed assertion does not leave it running into
        // other tests.
        val server = ScreenSupport.startServer()
        try {
            val year = Calendar.getInstance().get(Calendar.YEAR)
            // The current year keeps the requested date in this year; the screen is started on 1
            // October.
            val intent = Intent(context, TodayInHistoryActivity::class.java).putExtra("calendarSelectDate", "$year-10-01")
            val activity = Robolectric.buildActivity(TodayInHistoryActivity::class.java, intent).setup().get()
            val binding = activity.mDataBinding
            val events = binding.rvHistory.adapter as TodayInHistoryAdapter
            // The date label shows only month and day.
            assertEquals("10月1日", binding.tvDate.text.toString())
            ScreenSupport.waitUntil("events") { events.itemCount > 0 }
            // The server returns one event for 1 October and two for 2 October, so the counts show
            // which day was fetched.
            assertEquals(listOf("1949" to "中华人民共和国成立"), events.data.map { it.year to it.title })

            binding.btnNextDay.performClick()
            assertEquals("10月2日", binding.tvDate.text.toString())
            ScreenSupport.waitUntil("the next day's events") { events.itemCount == 2 }

            // The picker opens on the day the screen was started with.
            binding.tvDate.performClick()
            val picker = ShadowDialog.getLatestDialog().window!!.decorView
            picker.findViewWithText("确定").performClick()
            assertEquals("10月1日", binding.tvDate.text.toString())
            ScreenSupport.waitUntil("events again") { events.itemCount == 1 }

            // Going to today hides tvToday; Calendar.MONTH is zero-based, hence the + 1 below.
            binding.tvToday.performClick()
            val today = Calendar.getInstance()
            assertEquals("${today.get(Calendar.MONTH) + 1}月${today.get(Calendar.DAY_OF_MONTH)}日", binding.tvDate.text.toString())
            assertEquals(View.INVISIBLE, binding.tvToday.visibility)
        } finally {
            server.stop()
        }
    }

    /**
     * Returns the first view under this one whose text matches; first() throws, failing the test,
     * when there is none.
     */
    private fun View.findViewWithText(text: String): View {
        val found = ArrayList<View>()
        findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        return found.first()
    }
}
