/*
 * Drives three almanac screens under Robolectric, each built from an explicit Intent that carries
 * the extras the screen reads, and then checks what its data binding shows. The period list is
 * read straight from the RecyclerView adapter's data rather than from laid-out views. The compass
 * test registers fake sensors first and then pushes one event of each kind. The day search test
 * recounts the expected matches itself with the lunar library, from today to the same day next
 * month, so its assertions hold whatever date the run happens on.
 */
package com.jallenia.weather.ui.calendar

import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.View
import android.view.animation.RotateAnimation
import androidx.test.core.app.ApplicationProvider
import com.jallenia.weather.ui.calendar.activity.NewCompassActivity
import com.jallenia.weather.ui.calendar.activity.ShouldAvoidDetailsActivity
import com.jallenia.weather.ui.calendar.activity.TimeAvoidDetailsActivity
import com.nlf.calendar.Solar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowDialog
import com.csxc.safeweather.R
import unnamed.DateHelper
import unnamed.TimeAvoidAdapter
import java.util.Calendar

/** The almanac's tool screens, each started with the intent its caller sends. */
@RunWith(RobolectricTestRunner::class)
class AlmanacScreensTest {
    /**
     * The application context from Robolectric, used only to build the launch intents.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun theTwoHourPeriodsOfTheAlmanacsDayAreListed() {
        // A fixed day with isCurr false keeps the asserted period texts, such as 甲子 for the first
        // period, the same on every run.
        val intent = Intent(context, TimeAvoidDetailsActivity::class.java)
            .putExtra("isCurr", false).putExtra("ymd", "2024-02-10")
        val activity = Robolectric.buildActivity(TimeAvoidDetailsActivity::class.java, intent).setup().get()
        val periods = (activity.mDataBinding.rvTimeAvoid.adapter as TimeAvoidAdapter).data
        // Twelve two-hour periods: index 0 is 子时, which spans 23:00 to 00:59 across midnight, and
        // index 11 is 亥时.
        assertEquals(12, periods.size)
        assertEquals(listOf("子时", "23:00-00:59", "甲子"), periods[0].let { listOf(it.name, it.time, it.ganZhi) })
        assertEquals("亥时", periods[11].name)
    }

    @Test
    fun theCompassShowsTheDaysGodDirectionsAndTurnsWithTheHeading() {
        // Robolectric's sensor manager starts with no sensors, so both are added before the
        // activity is built and set up.
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val manager = shadowOf(sensorManager)
        manager.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        manager.addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD))
        // The id packs the date as year*10000 + month*100 + day, so 20240210 is 10 February 2024.
        val intent = Intent(context, NewCompassActivity::class.java).putExtra("id", 20240210)
        val activity = Robolectric.buildActivity(NewCompassActivity::class.java, intent).setup().get()
        val binding = activity.mDataBinding
        // The screen opens on the 财神 direction; tapping tvXi and then tvYin switches the position
        // label, and for 阴贵 the description as well.
        assertEquals("财神方位：东北", binding.tvPosition.text.toString())
        binding.tvXi.performClick()
        assertEquals("喜神方位：东北", binding.tvPosition.text.toString())
        binding.tvYin.performClick()
        // Only the prefix is checked for the 阴贵 direction; the description is compared in full.
        assertTrue(binding.tvPosition.text.startsWith("阴贵神方位："))
        assertEquals("阴贵在晚上，在此方位容易求得贵人相助", binding.tvDesc.text.toString())

        // The accelerometer reads a device lying flat, with 9.81 on z only, and the field has a
        // horizontal part along x. After both have reported, the dial has a RotateAnimation set on
        // it.
        for ((type, values) in listOf(Sensor.TYPE_ACCELEROMETER to floatArrayOf(0f, 0f, 9.81f), Sensor.TYPE_MAGNETIC_FIELD to floatArrayOf(30f, 0f, -40f))) {
            manager.sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensorManager.getDefaultSensor(type)).setValues(values).build()
            )
        }
        assertTrue(binding.ivCompass.animation is RotateAnimation)
    }

    @Test
    fun theDaySearchListsTheComingMonthsDaysForTheActivity() {
        val intent = Intent(context, ShouldAvoidDetailsActivity::class.java).putExtra("key", "嫁娶").putExtra("isYi", true)
        val activity = Robolectric.buildActivity(ShouldAvoidDetailsActivity::class.java, intent).setup().get()
        // Both calendars are taken from now and only whole days are added to day, so on the final
        // date day is still slightly earlier than last; the count therefore includes both today
        // and the same day next month.
        val day = Calendar.getInstance()
        val last = Calendar.getInstance().apply { add(Calendar.MONTH, 1) }
        var expected = 0
        while (!day.after(last)) {
            if (Solar.fromCalendar(day).lunar.dayYi.contains("嫁娶")) expected++
            day.add(Calendar.DATE, 1)
        }
        val binding = activity.mDataBinding
        // The title names the searched activity, and the total text must equal the recount above.
        assertEquals("近期宜嫁娶共有", binding.tvTitle.text.toString())
        assertEquals(expected.toString(), binding.tvTotalDay.text.toString())
        assertEquals(expected, binding.recyclerView.adapter!!.itemCount)
        // The start date label ends with 周 followed by today's week text from DateHelper.
        assertTrue(binding.tvStartDate.text.endsWith("周" + DateHelper.getWeekText(Calendar.getInstance())))

        // The end picked in the lunar wheels (今天) comes back as today's solar date: a one-day range.
        binding.tvEndDate.performClick()
        // The end-date picker is the most recent dialog, and its buttons are looked up in that
        // dialog's decor view.
        val picker = ShadowDialog.getLatestDialog().window!!.decorView
        picker.findViewById<View>(R.id.tv_nongli).performClick()
        picker.findViewById<View>(R.id.tv_cancel).performClick()
        picker.findViewById<View>(R.id.tv_confirm).performClick()
        // With start and end on the same day the range is one day long, so the total is 1 if today
        // lists 嫁娶 and 0 otherwise.
        assertEquals(binding.tvStartDate.text.toString(), binding.tvEndDate.text.toString())
        val todayMatches = if (Solar.fromCalendar(Calendar.getInstance()).lunar.dayYi.contains("嫁娶")) 1 else 0
        assertEquals(todayMatches.toString(), binding.tvTotalDay.text.toString())
    }
}
