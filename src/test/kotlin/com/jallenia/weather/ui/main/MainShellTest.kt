/*
 * Robolectric tests of MainActivity as the app's shell: the tabs each version mode builds,
 * switching pages by event or call, the new-user red packet and WeChat sign-in, the weather
 * notification, and leaving by back press. Setup starts the local server, logs in as a tourist and
 * stores Beijing as the located city, so the home, the air screen and the notification all show
 * 北京市. setMode writes VersionConfig's static mode field in place, and teardown resets it to "" so
 * later tests get the default tabs.
 */
package com.jallenia.weather.ui.main

import android.app.Application
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.csxc.safeweather.wxapi.WXEntryActivity
import com.jallenia.base.manager.LoginManager
import org.robolectric.shadows.ShadowDialog
import unnamed.UpdateSwitchEvent
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import android.widget.TextView
import com.csxc.safeweather.R
import com.jallenia.base.data.bean.MyAddressBean
import com.jallenia.server.BackendServer
import com.jallenia.weather.ScreenSupport
import com.jallenia.weather.StartedServices
import com.jallenia.weather.ScreenSupport.waitUntil
import com.jallenia.weather.ui.lockscreen.NotificationService
import com.jallenia.weather.ui.weatherdetail.activity.AirQualityActivity
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import unnamed.AddressStore
import unnamed.AirQualityFragment
import unnamed.BackHomeEvent
import unnamed.CalendarFragment
import unnamed.CityCenterFragment
import unnamed.HomeContainerFragment
import unnamed.TaskCenterFragment
import unnamed.ValueHolder
import unnamed.VersionConfig
import unnamed.AqiLevel
import unnamed.WeatherLineFragment

/** The main shell: its tabs in each version of the app, switching pages, and leaving it. */
@RunWith(RobolectricTestRunner::class)
class MainShellTest {
    private lateinit var server: BackendServer

    @Before
    fun start() {
        server = ScreenSupport.startServer()
        ScreenSupport.touristLogin()
        AddressStore.saveLocation(MyAddressBean.ItemAddressBean(areaId = 110100, areaName = "北京市", lon = "116.405285", lat = "39.904989"))
    }

    @After
    fun stop() {
        setMode("")
        server.stop()
    }

    /** The build's version mode is fixed when VersionConfig loads; a test sets it in place. */
    private fun setMode(mode: String) {
        // Loading the class before writing keeps its static initialiser from running afterwards
        // and overwriting the new mode.
        VersionConfig.isEnabled() // loads it first, so its own start cannot undo the change
        val field = VersionConfig::class.java.getDeclaredField("mode")
        // The mode is written straight through sun.misc.Unsafe, using the field's static base and
        // offset, which works even where Field.set would refuse a final field.
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe")
            .apply { isAccessible = true }.get(null) as sun.misc.Unsafe
        unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), mode)
    }

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * setup runs create, start and resume; the 100 ms idle lets work posted during startup run.
     */
    private fun startMain() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle(100) }

    /**
     * Reads each tab's title from its tv_des view, in container order.
     */
    private fun MainActivity.tabTitles() = (0 until mDataBinding.tabContainer.childCount)
        .map { mDataBinding.tabContainer.getChildAt(it).findViewById<TextView>(R.id.tv_des).text.toString() }

    @Test
    fun eachModeBuildsItsTabsAndEveryTabShowsItsPage() {
        // The empty mode is the default build, whose last tab is named "福利中心" rather than "我的".
        val modes = mapOf(
            "simple" to listOf("天气" to HomeContainerFragment::class, "黄历" to CalendarFragment::class, "我的" to TaskCenterFragment::class),
            "city" to listOf(
                "天气" to HomeContainerFragment::class, "15日天气" to WeatherLineFragment::class, "黄历" to CalendarFragment::class,
                "我的城市" to CityCenterFragment::class, "我的" to TaskCenterFragment::class
            ),
            "air" to listOf(
                "天气" to HomeContainerFragment::class, "15日天气" to WeatherLineFragment::class, "空气质量" to AirQualityFragment::class,
                "黄历" to CalendarFragment::class, "我的" to TaskCenterFragment::class
            ),
            "" to listOf(
                "天气" to HomeContainerFragment::class, "15日天气" to WeatherLineFragment::class, "黄历" to CalendarFragment::class,
                "福利中心" to TaskCenterFragment::class
            )
        )
        for ((mode, tabs) in modes) {
            setMode(mode)
            val main = startMain()
            // The mode string serves as the assertion message, so a failure names the mode.
            assertEquals(mode, tabs.map { it.first }, main.tabTitles())
            // Going from the last tab to the first means every click, tab 0 included, moves the
            // pager away from the page shown.
            for ((index, tab) in tabs.withIndex().reversed()) {
                main.mDataBinding.tabContainer.getChildAt(index).performClick()
                idle(100)
                assertEquals(mode, index, main.mDataBinding.viewPager.currentItem)
                assertTrue(mode, main.mDataBinding.tabContainer.getChildAt(index).findViewById<TextView>(R.id.tv_des).isSelected)
                // single also checks that exactly one fragment of the tab's class is present.
                val page = main.supportFragmentManager.fragments.single { tab.second.isInstance(it) }
                assertTrue("$mode ${tab.first}", page.isResumed)
            }
            // The shell is finished before the next mode builds a new one.
            main.finish()
        }
    }

    @Test
    fun otherPagesSwitchTabsAndOpenTheShownCitysAir() {
        val main = startMain()
        // A ValueHolder with value 1 moves the pager to page 1, BackHomeEvent moves it to 0, and
        // openCalendar moves it to 2, the calendar tab in the default mode.
        EventBus.getDefault().post(ValueHolder().apply { value = 1 })
        assertEquals(1, main.mDataBinding.viewPager.currentItem)
        EventBus.getDefault().post(BackHomeEvent())
        assertEquals(0, main.mDataBinding.viewPager.currentItem)
        main.openCalendar(2024, 5, 3)
        assertEquals(2, main.mDataBinding.viewPager.currentItem)

        // Outside the air version the home's air card opens the air quality screen for the shown city.
        waitUntil("the home shows its city") {
            main.findViewById<TextView>(R.id.tv_city)?.text?.toString() == "北京市"
        }
        main.refreshAirQuality()
        val air = shadowOf(main).nextStartedActivity
        assertEquals(AirQualityActivity::class.java.name, air.component!!.className)
        assertEquals(110100, air.getIntExtra("code", 0))

        // A switch update brings the tab highlight back in step with the page shown.
        main.mDataBinding.tabContainer.getChildAt(2).findViewById<TextView>(R.id.tv_des).isSelected = false
        EventBus.getDefault().post(UpdateSwitchEvent())
        assertTrue(main.mDataBinding.tabContainer.getChildAt(2).findViewById<TextView>(R.id.tv_des).isSelected)
    }

    @Test
    fun aNewUserGetsTheRedPacketAndItsWithdrawalSignsInWithWeChat() {
        val first = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .putExtra("first_into_add_city", true)
        Robolectric.buildActivity(MainActivity::class.java, first).setup()
        val redPacket = ShadowDialog.getLatestDialog()
        redPacket.findViewById<View>(R.id.rl_center).performClick()

        // The video counts as watched; the server's red packet offers its double.
        waitUntil("the red packet's amount shows") { ShadowDialog.getLatestDialog() !== redPacket }
        assertFalse(LoginManager.receiveNewRedpacket)
        val gold = ShadowDialog.getLatestDialog()
        assertTrue(gold.findViewById<TextView>(R.id.tv_button).text.startsWith("观看视频 再领"))
        gold.findViewById<View>(R.id.iv_close).performClick()

        // Withdrawing asks for WeChat; its answer signs the tourist in with WeChat.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_login).performClick()
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        // Scans the started intents until the WXEntryActivity one, skipping any others.
        val wechat = generateSequence { app.nextStartedActivity }.first { it.component?.className == WXEntryActivity::class.java.name }
        // Starting WXEntryActivity with that intent stands in for WeChat's reply.
        Robolectric.buildActivity(WXEntryActivity::class.java, wechat).setup()
        waitUntil("the WeChat sign-in is stored") { LoginManager.isBindWeChat() }
    }

    @Test
    @Config(shadows = [StartedServices::class])
    fun mainStartsTheWeatherNotification() {
        try {
            val main = startMain()
            assertEquals(NotificationService::class.java.name, shadowOf(main).nextStartedService.component!!.className)
            val manager = shadowOf(main.getSystemService(NotificationManager::class.java))
            waitUntil("the notification shows the home's weather") {
                manager.allNotifications.singleOrNull()?.extras?.getString(Notification.EXTRA_TEXT)?.startsWith("北京市") == true
            }
            val weather = main.supportFragmentManager.fragments.filterIsInstance<HomeContainerFragment>().single().currentWeather()!!
            // weatherDailyList index 1 is read as tomorrow.
            val (now, tomorrow) = weather.realtimeData to weather.weatherDailyList[1]
            val notice = manager.allNotifications.single().extras
            assertEquals("安心天气", notice.getString(Notification.EXTRA_TITLE))
            assertEquals(
                "北京市 ${AqiLevel.getSkyconText(now.skycon)} ${now.temperature}° 明天 ${tomorrow.minTemperature}~${tomorrow.maxTemperature}°",
                notice.getString(Notification.EXTRA_TEXT)
            )
        } finally {
            StartedServices.stopAll()
        }
    }

    @Test
    fun backExitsOnlyWhenPressedTwiceWithinTwoSeconds() {
        val main = startMain()
        // Three seconds pass before the first press, so it falls outside any two-second window
        // counted from the clock's start.
        idle(3000)
        main.onBackPressed()
        assertFalse(main.isFinishing)
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast())

        // At 2100 ms the second press is outside the window, so it counts as a new first press and
        // only restarts the timer.
        idle(2100)
        main.onBackPressed()
        assertFalse(main.isFinishing)

        // At 1500 ms after the previous press the third press is inside the window, so the shell
        // finishes.
        idle(1500)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }
}
