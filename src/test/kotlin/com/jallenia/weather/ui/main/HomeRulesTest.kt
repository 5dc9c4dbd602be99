/*
 * Robolectric tests of the home container's city order and of its per-city weather cache, run
 * against a local backend server. Each test starts the server with its clock fixed at 10:00 today
 * and seeds AddressStore or CacheUtil directly. It then builds a view model and lets its
 * background loading settle, either by pumping the main looper with idle or by polling with
 * waitUntil. The cache tests store a HomeWeatherTotalData under the area id with the temperature
 * "-99", so any other temperature shows the server was asked.
 */
package com.jallenia.weather.ui.main

import android.os.Looper
import com.google.gson.Gson
import com.jallenia.base.data.bean.HomeWeatherTotalData
import com.jallenia.base.data.bean.MyAddressBean.ItemAddressBean
import com.jallenia.base.data.bean.WeatherHomeBean
import com.jallenia.base.util.CacheUtil
import com.jallenia.server.BackendClient
import com.jallenia.server.BackendServer
import com.jallenia.weather.ScreenSupport
import com.jallenia.weather.ScreenSupport.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AddressStore
import unnamed.HomeContainerViewModel
import unnamed.NewWeatherViewModel
import java.time.Clock
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId

/** The rules the home pages rest on: the city order and the weather cache. */
@RunWith(RobolectricTestRunner::class)
class HomeRulesTest {
    private lateinit var server: BackendServer
    /**
     * The area ids 110100 and 310100 are what the assertions compare, and the weather cache is
     * keyed by the area id as a string.
     */
    private val beijing = ItemAddressBean(areaId = 110100, areaName = "北京市", lon = "116.405285", lat = "39.904989")
    private val shanghai = ItemAddressBean(areaId = 310100, areaName = "上海市", lon = "121.473701", lat = "31.230416")

    @Before
    fun start() {
        server = ScreenSupport.startServer()
        // A fixed server clock keeps the server's answers from depending on when the test runs.
        server.clock = Clock.fixed(LocalDate.now().atTime(10, 0).atZone(ZoneId.systemDefault()).toInstant(), ZoneId.systemDefault())
    }

    @After
    fun stop() = server.stop()

    /**
     * Runs 20 rounds, each advancing the main looper's virtual time by 20 ms and sleeping 20 ms of
     * real time, so background work has about 400 ms to post its results back to the main thread.
     */
    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20) }

    @Test
    fun theLocatedCityComesFirstAndEachCityGetsOnePage() {
        // Shanghai is the only saved city and Beijing is the located one, so the expected order
        // 110100, 310100 puts the located city before the saved ones.
        AddressStore.saveAddressJson(Gson().toJson(listOf(shanghai)))
        AddressStore.saveLocation(beijing)
        val viewModel = HomeContainerViewModel()
        viewModel.init()
        idle()
        assertEquals(listOf(110100, 310100), viewModel.addressList.map { it.areaId })
        viewModel.buildFragments()
        // buildFragments has already been called once, so a size of 2 here shows that a repeated
        // call does not add more pages.
        assertEquals(2, viewModel.buildFragments().size)
    }

    /** The cached weather of [hoursAgo] hours ago, with a temperature that the server never gives. */
    private fun cache(hoursAgo: Long) {
        val cached = HomeWeatherTotalData(
            selectPlace = beijing,
            weatherHomeBean = WeatherHomeBean(realtimeData = WeatherHomeBean.RealtimeBean(temperature = "-99")),
            refreshTime = System.currentTimeMillis() - hoursAgo * 3_600_000
        )
        CacheUtil.updateSharedPreferences("110100", Gson().toJson(cached))
    }

    private fun temperature(viewModel: NewWeatherViewModel) =
        viewModel.weatherData.value?.weatherHomeBean?.realtimeData?.temperature

    @Test
    fun theCacheServesForFourHoursAndIsThenFetchedAgain() {
        cache(hoursAgo = 3)
        val fresh = NewWeatherViewModel().apply { loadWeatherForAddress(beijing) }
        idle()
        // A three-hour-old entry is still shown as "-99", so no fetch replaced it.
        assertEquals("-99", temperature(fresh))

        cache(hoursAgo = 5)
        val stale = NewWeatherViewModel().apply { loadWeatherForAddress(beijing) }
        // Asks the same server directly for Beijing's weather, to compare with what the view model
        // ends up showing.
        val served = BackendClient(server).data("getHomeWeatherInfo", "cityId" to "110100", "lon" to beijing.lon, "lat" to beijing.lat)
        waitUntil("the stale cache is fetched again") { temperature(stale) != "-99" }
        assertEquals(served["realtimeData"].asJsonObject["temperature"].asString, temperature(stale))
    }

    @Test
    fun aFailedFetchIsNotCached() {
        // With the server stopped the fetch fails, yet the page still receives a value; nothing
        // may be written under "110100".
        server.stop()
        val viewModel = NewWeatherViewModel().apply { loadWeatherForAddress(beijing) }
        waitUntil("the page gets its answer") { viewModel.weatherData.value != null }
        assertNull(CacheUtil.getSharedPreferences("110100"))
    }
}
