/*
 * Robolectric tests of the weather detail screens, each built from the extras its caller puts in
 * the intent. Each test sets the server clock to 10:00 on a chosen day, reads the expected data
 * through BackendClient, and then lets the screen fetch the same data. Expectations therefore
 * follow whatever the server produces for that clock, not fixed numbers. waitFor turns the main
 * looper until the views are filled, and texts collects strings from list rows.
 */
package com.jallenia.weather.ui.weatherdetail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.jallenia.base.data.bean.WeatherHomeBean
import com.jallenia.server.BackendClient
import com.jallenia.server.BackendServer
import com.jallenia.weather.ui.share.ShareActivity
import com.jallenia.weather.ui.weatherdetail.activity.AirQualityActivity
import com.jallenia.weather.ui.weatherdetail.activity.FortyWeatherActivity
import com.jallenia.weather.ui.weatherdetail.activity.LifeDetailActivity
import com.jallenia.weather.ui.weatherdetail.activity.WeatherDetailActivity
import com.jallenia.weather.ui.weatherdetail.activity.WeatherWarningActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AirQualityFragment
import unnamed.AqiLevel
import java.time.Clock
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId

/** The weather detail screens, each started with the intent its caller sends, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class WeatherDetailScreensTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Field initializers run for each test, since JUnit creates a new instance per test method;
     * each test gets its own server, stopped in stop().
     */
    private val server = BackendServer.startForApp()
    private val client = BackendClient(server)
    /**
     * Request pairs spread into client.data, matching the extras that intent() puts on each
     * screen's intent.
     */
    private val place = arrayOf("cityId" to "110100", "lon" to "116.405285", "lat" to "39.904989")

    @After
    fun stop() = server.stop()

    private fun intent(screen: Class<out Activity>) = Intent(context, screen)
        .putExtra("city", "北京市").putExtra("code", 110100).putExtra("lon", "116.405285").putExtra("lat", "39.904989")

    /** Runs the main looper until [done] holds, so that the requests can answer. */
    private fun waitFor(done: () -> Boolean) {
        // Ten seconds of real time. The final assertion checks done once more, so a condition met
        // at the last moment still passes.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            // Runs queued main-looper tasks, and the sleep gives background requests time to
            // answer.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    private fun fixDay(day: LocalDate) {
        // 10:00 local time in the system zone on that day, so the client's read and the screen's
        // fetch see the same generated day.
        server.clock = Clock.fixed(day.atTime(10, 0).atZone(ZoneId.systemDefault()).toInstant(), ZoneId.systemDefault())
    }

    @Test
    fun theRealtimeDetailShowsTheWeatherAirAndRainOfThePlace() {
        fixDay(LocalDate.now())
        val now = client.data("getCurrentWeatherDetail", *place)
        val rain = client.data("getMinuteRain", *place)
        val binding = Robolectric.buildActivity(WeatherDetailActivity::class.java, intent(WeatherDetailActivity::class.java))
            .setup().get().mDataBinding
        waitFor { binding.tvTemp.text.isNotEmpty() && binding.tvRainDesc.text.isNotEmpty() }
        assertEquals("北京市", binding.tvCityName.text.toString())
        assertEquals(now["temp"].asString, binding.tvTemp.text.toString())
        assertEquals(AqiLevel.getSkyconText(now["skycon"].asString), binding.tvSkyconDesc.text.toString())
        assertEquals(now["humidity"].asString, binding.tvHumidity.text.toString())
        assertEquals(AqiLevel.getAqiText(now["aqiEnum"].asInt), binding.tvAqiText.text.toString())
        assertEquals(now["pm25"].asString, binding.layoutAqi.tvPm25.text.toString())
        assertEquals(rain["description"].asString, binding.tvRainDesc.text.toString())
        // Rain counts when any value of the two-hour series is above zero.
        val raining = rain["precipitation2h"].asJsonArray.any { it.asDouble > 0 }
        assertEquals(raining, binding.layoutMinuteChart.isShown)
        // The minute chart and the no-rain hint are shown in turn: exactly one of them is visible.
        assertEquals(!raining, binding.tvNoRainHint.isShown)
    }

    @Test
    fun theWarningsOfADayWithAnAlertAreListedAndShared() {
        val shanghai = arrayOf("cityId" to "310100", "lon" to "121.472644", "lat" to "31.231706")
        // Sets the clock to the day before asking, so each call reads that day's alert title.
        val alertOf = { day: LocalDate ->
            fixDay(day)
            client.data("getHomeWeatherInfo", *shanghai)["realtimeData"].asJsonObject["alertShortTitle"].asString
        }
        // Tries today and the nine days after. If today and tomorrow have no alert but the day
        // after does, that day is found, and the second call fixes the clock on it again for the
        // screen. With no alert in ten days, first throws NoSuchElementException.
        val alert = alertOf((0L..9L).map { LocalDate.now().plusDays(it) }.first { alertOf(it).isNotEmpty() })
        val intent = Intent(context, WeatherWarningActivity::class.java)
            .putExtra("city", "上海市").putExtra("code", 310100).putExtra("lon", "121.472644").putExtra("lat", "31.231706")
        val activity = Robolectric.buildActivity(WeatherWarningActivity::class.java, intent).setup().get()
        val list = activity.mDataBinding.recyclerWarning
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        // RecyclerView creates no rows until it is measured and laid out; the 1080 by 4000 frame
        // gives the first row room to bind.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        assertTrue(texts(list.getChildAt(0)).any { it.contains(alert) })

        activity.mDataBinding.btnShare.performClick()
        assertEquals(ShareActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Built without an intent; the screenshot view is still expected to have a drawable.
        val share = Robolectric.buildActivity(ShareActivity::class.java).setup().get()
        assertNotNull(share.mDataBinding.ivScreenshot.drawable)
        share.mDataBinding.btnShare.performClick()
        val chooser = shadowOf(share).nextStartedActivity
        // The chooser carries the real share intent in EXTRA_INTENT.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The picture is shared through a content URI, not a file URI.
        assertEquals("content", send.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!.scheme)
    }

    @Test
    fun theLifeIndexPageShowsTheIndexAndItsRelatedIndices() {
        fixDay(LocalDate.now())
        val detail = client.data("getLifeIndexDetail", *place, "lifeIndexType" to "fishing")
        // Unlike intent(), this screen takes the code and coordinates as strings, plus the index
        // type and the temperature to show.
        val intent = Intent(context, LifeDetailActivity::class.java).putExtra("areaName", "北京市")
            .putExtra("code", "110100").putExtra("lat", "39.904989").putExtra("lon", "116.405285")
            .putExtra("lifeIndexType", "fishing").putExtra("tem", "21")
        val binding = Robolectric.buildActivity(LifeDetailActivity::class.java, intent).setup().get().mDataBinding
        waitFor { binding.tvBrief.text.isNotEmpty() }
        // The header joins the areaName extra with the index name.
        assertEquals("北京市今天钓鱼指数", binding.tvHeader.text.toString())
        assertEquals(detail["brief"].asString, binding.tvBrief.text.toString())
        assertEquals(detail["detail"].asString, binding.tvDetail.text.toString())
        // Shows the tem extra as passed, not a server value.
        assertEquals("21", binding.tvTem.text.toString())
        assertEquals(detail["indexList"].asJsonArray.size(), binding.recyclerLife.adapter!!.itemCount)
    }

    @Test
    fun theAirQualityPageShowsTheAqiTheHoursAndTheDays() {
        fixDay(LocalDate.now())
        val now = client.data("getCurrentWeatherDetail", *place)
        // The home data is parsed from the same server JSON and handed to the screen as an extra.
        val home = Gson().fromJson(client.data("getHomeWeatherInfo", *place), WeatherHomeBean::class.java)
        val activity = Robolectric.buildActivity(
            AirQualityActivity::class.java, intent(AirQualityActivity::class.java).putExtra("weatherHomeBean", home)
        ).setup().get()
        val binding = activity.mDataBinding
        waitFor { binding.aqiText.text.isNotEmpty() && (binding.hourRecycler.adapter?.itemCount ?: 0) > 0 }
        assertEquals(now["aqi"].asString, binding.aqiText.text.toString())
        assertEquals(AqiLevel.getAqiText(now["aqiEnum"].asInt), binding.aqiLevelText.text.toString())
        assertEquals(now["pm10"].asString, binding.pm10Text.text.toString())
        // The hourly list always holds 24 entries.
        assertEquals(24, binding.hourRecycler.adapter!!.itemCount)
        assertEquals(home.weatherDailyList.size, binding.dailyRecycler.adapter!!.itemCount)

        binding.listModeButton.performClick()
        val chart = binding.dailyRecycler
        // After the toggle, the daily list lays out horizontally as a chart.
        assertEquals(RecyclerView.HORIZONTAL, (chart.layoutManager as androidx.recyclerview.widget.LinearLayoutManager).orientation)
        chart.measure(0, 0)
        chart.layout(0, 0, 1080, 1000)
        chart.getChildAt(0).performClick()
        // Tapping a day in the chart closes the page.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theAirTabShowsTheAqiOfTheCityThatTheShellHandsIt() {
        val host = Robolectric.buildActivity(AirQualityActivity::class.java, intent(AirQualityActivity::class.java)).setup().get()
        val tab = AirQualityFragment.newInstance()
        // The city is set before the tab is attached, and the tab's first request uses it.
        tab.setCityLocation("北京市", 110100, "116.405285", "39.904989")
        // commitNow attaches the tab synchronously, so its views exist at once.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val now = client.data("getCurrentWeatherDetail", *place)
        waitFor { tab.mDataBinding.tvAqi.text.isNotEmpty() && (tab.mDataBinding.rvLineHour.adapter?.itemCount ?: 0) > 0 }
        assertEquals("北京市空气质量", tab.mDataBinding.tvTitle.text.toString())
        assertEquals(now["aqi"].asString, tab.mDataBinding.tvAqi.text.toString())
        assertEquals(AqiLevel.getAqiText(now["aqiEnum"].asInt), tab.mDataBinding.tvAqiLevel.text.toString())

        // Share tapped, then the tab closed before the share opens: nothing runs on the closed tab.
        tab.mDataBinding.ivRight.performClick()
        host.supportFragmentManager.beginTransaction().remove(tab).commitNow()
        // Runs a second of looper time after removal; the test passes when no exception escapes
        // from pending work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun theFortyDayPageShowsTheTrendOfThePlace() {
        fixDay(LocalDate.now())
        val trend = client.data("getFortyDayTrend", *place)
        val binding = Robolectric.buildActivity(FortyWeatherActivity::class.java, intent(FortyWeatherActivity::class.java))
            .setup().get().mDataBinding
        waitFor { binding.tvDropTemp.text.isNotEmpty() }
        assertEquals("${trend["dropTempDay"].asInt}天降温", binding.tvDropTemp.text.toString())
        assertEquals("${trend["upTempDay"].asInt}天升温", binding.tvUpTemp.text.toString())
        assertEquals("平均温度${trend["avgTemp"].asInt}°", binding.tvAvgTemp.text.toString())
    }

    /**
     * TextView is matched before ViewGroup, so buttons and edit texts count as text. Other leaf
     * views add nothing.
     */
    private fun texts(view: android.view.View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
