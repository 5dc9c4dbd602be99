/*
 * Opens WeatherLineActivity for Beijing in Robolectric against a backend server whose clock is
 * fixed at ten o'clock local time today. Before each test it caches Beijing's home weather,
 * fetched through the API, under its area id. open builds the activity with the city extras and an
 * optional daily task, then waits until the hosted WeatherLineFragment shows a temperature. One
 * test compares a picked day's values with what BackendClient reads straight from the server. The
 * other scrolls the page to its bottom and checks that the weather-change task is paid exactly
 * once despite repeated scrolling.
 */
package com.jallenia.weather.ui.main

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.jallenia.base.data.bean.HomeWeatherTotalData
import com.jallenia.base.data.bean.TaskCenterData
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import com.jallenia.base.manager.LoginManager
import com.jallenia.base.util.CacheUtil
import com.jallenia.server.BackendClient
import com.jallenia.server.BackendServer
import com.jallenia.weather.ScreenSupport
import com.jallenia.weather.ScreenSupport.waitUntil
import com.jallenia.weather.ui.earn.activity.WeatherLineActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.WeatherLineFragment
import java.time.Clock
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId

/** The 15-day page as WeatherLineActivity hosts it (the simple version), against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class FifteenDayTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var server: BackendServer
    /**
     * Request arguments spread into BackendClient.data calls so that they match the screen's city.
     */
    private val place = arrayOf("cityId" to "110100", "lon" to "116.405285", "lat" to "39.904989")

    @Before
    fun start() {
        server = ScreenSupport.startServer()
        // A fixed clock makes every server answer in a test come from the same instant.
        server.clock = Clock.fixed(LocalDate.now().atTime(10, 0).atZone(ZoneId.systemDefault()).toInstant(), ZoneId.systemDefault())
        ScreenSupport.touristLogin()
        // The home page has shown Beijing: its weather is in the cache under its area id.
        val map = hashMapOf("cityId" to "110100", "lon" to "116.405285", "lat" to "39.904989")
        val home = runBlocking {
            HomeWeatherTotalData(
                weatherHomeBean = (execute { getApi().getHomeWeatherInfo(map) } as Result.Success).data,
                fortyDayTrendBean = (execute { getApi().getFortyDayTrend(map) } as Result.Success).data,
                refreshTime = System.currentTimeMillis()
            )
        }
        // The cache key "110100" matches the cityCode extra that open passes.
        CacheUtil.updateSharedPreferences("110100", Gson().toJson(home))
    }

    @After
    fun stop() = server.stop()

    private fun open(task: TaskCenterData.PointDailyTask? = null): WeatherLineFragment {
        val intent = Intent(context, WeatherLineActivity::class.java).putExtra("city", "北京市")
            .putExtra("cityCode", 110100).putExtra("lon", "116.405285").putExtra("lat", "39.904989")
        // The extra is added only when a task is given.
        task?.let { intent.putExtra("dailyTask", it) }
        val activity = Robolectric.buildActivity(WeatherLineActivity::class.java, intent).setup().get()
        var page: WeatherLineFragment? = null
        // The wait needs both the fragment's view and a filled temperature; before the first
        // fragment exists, page stays null.
        waitUntil("the 15-day page shows today") {
            page = activity.supportFragmentManager.fragments.firstOrNull() as WeatherLineFragment?
            page?.view != null && page!!.mDataBinding.tvTemperature.text.isNotEmpty()
        }
        return page!!
    }

    @Test
    fun theChosenDayShowsItsWeatherAndAlmanac() {
        val page = open()
        val binding = page.mDataBinding
        assertEquals(16, binding.rvRecent15.adapter!!.itemCount)
        assertEquals("北京市", binding.tvCity.text.toString())
        val forty = BackendClient(server).data("getFortyDayTrend", *place)
        // For example, rainDay 5 gives 5天降雨, while 0 gives the no-rain text.
        assertEquals("${forty["rainDay"].asInt}天降雨".takeIf { forty["rainDay"].asInt > 0 } ?: "无雨雪天",
            binding.includeFortyDay.tvRainDay.text.toString())

        // Row 3 is matched with the server's dayIndex 3.
        binding.rvRecent15.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        val day = BackendClient(server).data("getDayWeather", *place, "dayIndex" to "3")
        val date = LocalDate.parse(day["date"].asString)
        // The date shows without leading zeros, so month 3 and day 5 give 3月5日.
        waitUntil("day 3 shows") { binding.tvDate.text.toString() == "${date.monthValue}月${date.dayOfMonth}日" }
        assertEquals("${day["minTemperature"].asInt}~${day["maxTemperature"].asInt}°", binding.tvTemperature.text.toString())
        assertEquals("${day["sunRise"].asString}～${day["sunSet"].asString}", binding.tvSunTime.text.toString())
        assertEquals("${day["humidity"].asString}%", binding.tvHumidity.text.toString())
        assertEquals(24, binding.rvFutureWeather.adapter!!.itemCount)
        assertTrue(binding.tvYi.text.isNotEmpty())
    }

    @Test
    fun scrollingPaysTheWeatherChangeTaskOnce() {
        // A type-4 task needing one completion.
        val page = open(TaskCenterData.PointDailyTask(type = 4, total = 1))
        val binding = page.mDataBinding
        // Opening with the task shows a dialog naming the weather-change task.
        assertTrue(ScreenSupport.texts(ShadowDialog.getLatestDialog().window!!.decorView).any { it.contains("天气变化") })

        // Content taller than any screen, so that the page can scroll.
        binding.scrollView.getChildAt(0).minimumHeight = 5000
        binding.scrollView.requestLayout()
        // The layout must grow the content to at least 5000 before scrolling can reach the bottom.
        waitUntil("the page is laid out") { binding.scrollView.getChildAt(0).height >= 5000 }
        binding.scrollView.scrollTo(0, 5000)
        // The client carries the user's token so that the task centre data is this user's.
        val client = BackendClient(server).apply { token = LoginManager.token }
        // Reads completeNumber of the single type-4 task; first throws if none exists.
        fun doneCount() = client.data("getTaskCenterData")["pointDailyTaskList"].asJsonArray
            .map { it.asJsonObject }.first { it["type"].asInt == 4 }["completeNumber"].asInt
        waitUntil("the gold dialog shows") {
            ShadowDialog.getLatestDialog()?.findViewById<TextView>(com.csxc.safeweather.R.id.tv_des)?.text?.contains("天气变化") == true
        }
        // Leaving the bottom and returning would trigger a second claim if repeats were not held
        // back.
        binding.scrollView.scrollTo(0, 4950)
        binding.scrollView.scrollTo(0, 5000)
        // Fifty rounds of 20 ms of looper time plus a real 20 ms sleep give about a second for any
        // extra claim to reach the server.
        repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20) }
        assertEquals(1, doneCount())
        // No refused claim in the log means the app did not even send a second claim, rather than
        // the server turning one away.
        assertTrue(synchronized(ScreenSupport.serverLog) { ScreenSupport.serverLog.none { it.startsWith("receiveDailyTaskPoint refused") } })
    }
}
