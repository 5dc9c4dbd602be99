/*
 * Runs MainActivity in Robolectric against a started backend server. Before each test, Beijing is
 * saved as the located city and Shanghai and Guangzhou as saved cities. One test switches the
 * build's version mode to city, opens the fourth tab, and checks that the list shows two cities
 * until expanded and that picking a row returns home showing that city. The other saves a third
 * city, posts a CityChangeEvent and expects the home pager to gain a page. stop resets the mode to
 * empty.
 */
package com.jallenia.weather.ui.main

import android.os.Looper
import com.google.gson.Gson
import com.jallenia.base.data.bean.MyAddressBean.ItemAddressBean
import com.jallenia.server.BackendServer
import com.jallenia.weather.ScreenSupport
import com.jallenia.weather.ScreenSupport.waitUntil
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ActionType
import unnamed.AddressStore
import unnamed.CityCenterFragment
import unnamed.CityChangeEvent
import unnamed.HomeContainerFragment
import unnamed.PlaceEditAdapter
import unnamed.VersionConfig
import java.time.Duration

/** The city tab of the city version, and city changes reaching the home pages. */
@RunWith(RobolectricTestRunner::class)
class CityTabTest {
    private lateinit var server: BackendServer
    private val shanghai = ItemAddressBean(areaId = 310100, areaName = "上海市", lon = "121.473701", lat = "31.230416")
    private val guangzhou = ItemAddressBean(areaId = 440100, areaName = "广州市", lon = "113.264385", lat = "23.129112")
    private val chengdu = ItemAddressBean(areaId = 510100, areaName = "成都市", lon = "104.065735", lat = "30.659462")

    @Before
    fun start() {
        server = ScreenSupport.startServer()
        ScreenSupport.touristLogin()
        // The located city is Beijing, area 110100; it is the first entry of the home address
        // list.
        AddressStore.saveLocation(ItemAddressBean(areaId = 110100, areaName = "北京市", lon = "116.405285", lat = "39.904989"))
        AddressStore.saveAddressJson(Gson().toJson(listOf(shanghai, guangzhou)))
    }

    @After
    fun stop() {
        setMode("")
        server.stop()
    }

    /** The build's version mode is fixed when VersionConfig loads; a test sets it in place. */
    private fun setMode(mode: String) {
        // The call makes VersionConfig load before the write. Otherwise loading later would set
        // mode over the value written here.
        VersionConfig.isEnabled()
        val field = VersionConfig::class.java.getDeclaredField("mode")
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe")
            .apply { isAccessible = true }.get(null) as sun.misc.Unsafe
        // Unsafe writes the static field directly, which also works where reflection's set would
        // refuse a final static field.
        unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), mode)
    }

    /**
     * The 100 ms of main-looper time lets start-up work posted during setup run.
     */
    private fun startMain() = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        .also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    private fun MainActivity.home() = supportFragmentManager.fragments.filterIsInstance<HomeContainerFragment>().single()

    @Test
    fun theCityTabCollapsesToTwoCitiesAndAPickedCityShowsOnHome() {
        // Three saved cities, so that the list has more than the two it shows collapsed.
        AddressStore.saveAddressJson(Gson().toJson(listOf(shanghai, guangzhou, chengdu)))
        setMode("city")
        val main = startMain()
        // Child 3 is the fourth tab, the city tab in this mode.
        main.mDataBinding.tabContainer.getChildAt(3).performClick()
        val tab = main.supportFragmentManager.fragments.filterIsInstance<CityCenterFragment>().single().mDataBinding
        val cities = tab.recyclerView.adapter as PlaceEditAdapter
        waitUntil("the city tab lists the cities") { cities.data.isNotEmpty() }
        assertEquals(listOf("上海市", "广州市"), cities.data.map { it.areaName })
        assertEquals("展开", tab.expandText.text.toString())

        tab.expandLayout.performClick()
        assertEquals(listOf("上海市", "广州市", "成都市"), cities.data.map { it.areaName })
        assertEquals("收起", tab.expandText.text.toString())

        // Row 0 is the located city's header.
        tab.recyclerView.layout(0, 0, 1080, 5000)
        tab.recyclerView.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        // Picking a city switches the pager back to page 0.
        assertEquals(0, main.mDataBinding.viewPager.currentItem)
        waitUntil("home shows the picked city") { main.home().mDataBinding.tvCity.text.toString() == "成都市" }
    }

    @Test
    fun aCityAddedElsewhereGetsItsPageOnHome() {
        val home = startMain().home()
        // Three pages: Beijing plus the two saved cities.
        waitUntil("home has a page per city") { home.mDataBinding.viewPager.adapter?.itemCount == 3 }
        AddressStore.saveAddressJson(Gson().toJson(listOf(shanghai, guangzhou, chengdu)))
        EventBus.getDefault().post(CityChangeEvent(type = ActionType.ADD))
        waitUntil("home has the added city's page") { home.mDataBinding.viewPager.adapter?.itemCount == 4 }
        // The located city comes first, then the saved cities in saved order.
        assertEquals(listOf(110100, 310100, 440100, 510100), home.mViewModel.addressList.map { it.areaId })
    }
}
