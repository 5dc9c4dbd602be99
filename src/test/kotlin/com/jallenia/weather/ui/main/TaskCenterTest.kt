/*
 * Robolectric tests of the task-centre tab, the last page of MainActivity's pager, checked against
 * the local server through a BackendClient that carries the tourist's token. openTaskCentre
 * switches the pager to the last page and waits until the sign-in streak text is filled. The tests
 * then check points and task counts on both sides: the screen's texts and the server's pointInfo
 * and getTaskCenterData. onDay moves the server clock to 9:00 of a given day, which lets a test
 * build a sign-in streak across days.
 */
package com.jallenia.weather.ui.main

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.csxc.safeweather.R
import com.jallenia.base.data.bean.TaskCenterData
import com.jallenia.base.manager.LoginManager
import com.jallenia.server.BackendClient
import com.jallenia.server.BackendServer
import com.jallenia.weather.ScreenSupport
import com.jallenia.weather.ScreenSupport.texts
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
import com.jallenia.base.util.CacheUtil
import com.jallenia.weather.ui.city.activity.CompairCityActivity
import com.jallenia.weather.ui.city.activity.EditCityActivity
import com.jallenia.weather.ui.earn.activity.WithDrawActivity
import com.jallenia.weather.ui.other.activity.AboutActivity
import com.jallenia.weather.ui.vip.activity.VipInfoActivity
import com.jallenia.weather.ui.weatherdetail.activity.LifeDetailActivity
import unnamed.HomeContainerFragment
import unnamed.LoginSuccessEvent
import unnamed.NewWeatherViewModel
import unnamed.TaskCenterFragment
import java.time.Clock
import java.time.LocalDate
import java.time.ZoneId

/** The task centre tab of the main shell, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class TaskCenterTest {
    private lateinit var server: BackendServer
    private lateinit var client: BackendClient

    @Before
    fun start() {
        server = ScreenSupport.startServer()
        ScreenSupport.touristLogin()
        client = BackendClient(server).apply { token = LoginManager.token }
    }

    @After
    fun stop() = server.stop()

    private fun onDay(day: LocalDate) {
        server.clock = Clock.fixed(day.atTime(9, 0).atZone(ZoneId.systemDefault()).toInstant(), ZoneId.systemDefault())
    }

    /** The main shell with its last tab, the task centre, loaded. */
    private fun openTaskCentre(): TaskCenterFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val pager = activity.mDataBinding.viewPager
        // The last pager page is the task centre; false switches to it without a smooth scroll.
        pager.setCurrentItem(pager.adapter!!.itemCount - 1, false)
        var page: TaskCenterFragment? = null
        waitUntil("the task centre loads") {
            page = activity.supportFragmentManager.fragments.filterIsInstance<TaskCenterFragment>().firstOrNull()
            // A non-empty streak text shows that the page's data has loaded, not just its view.
            page?.view != null && page!!.mDataBinding.tvSignDays.text.isNotEmpty()
        }
        return page!!
    }

    private fun dailyRows(page: TaskCenterFragment) =
        page.mDataBinding.layoutDailyTask.findViewById<RecyclerView>(R.id.my_recyclerview)

    /**
     * Reads the user's point balance straight from the server.
     */
    private fun point() = client.data("pointInfo")["point"].asInt

    @Test
    fun theTaskCentreSignsInDoublesItAfterTheVideoAndPaysATaskOnce() {
        val page = openTaskCentre()
        val binding = page.mDataBinding
        assertEquals("已连续签到 0 天", binding.tvSignDays.text.toString())

        // A LoginSuccessEvent makes the page sign in, which moves the streak to 1, pays 100 points
        // and turns the first day into "翻倍".
        EventBus.getDefault().post(LoginSuccessEvent(0))
        waitUntil("the sign-in shows") { binding.tvSignDays.text.toString() == "已连续签到 1 天" }
        assertEquals("翻倍", binding.signDay1.text.toString())
        assertEquals(100, point())

        binding.signDay1.performClick()
        // Doubling adds another 100, for 200 in all, and the day reads "已翻倍".
        waitUntil("the sign-in is doubled") { binding.signDay1.text.toString() == "已翻倍" && point() == 200 }

        // Signing in took the shell back to its home tab.
        page.requireActivity().let { it as MainActivity }.mDataBinding.viewPager.let { it.setCurrentItem(it.adapter!!.itemCount - 1, false) }
        val rows = dailyRows(page)
        waitUntil("the daily tasks show") { rows.findViewHolderForAdapterPosition(0) != null }
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_task_button).performClick()
        // The first daily row is the video task; one completion shows "1/5" and adds 100 points,
        // for 300 in all.
        waitUntil("the video task is paid") { texts(rows).contains("看视频领金币1/5") }
        assertEquals(300, point())
    }

    @Test
    fun theStreakShowsTheDaysSignedInARow() {
        val today = LocalDate.now()
        // Signs in two days ago, yesterday and today, moving the server clock before each call, to
        // build a streak of three.
        for (day in 2 downTo 0) {
            onDay(today.minusDays(day.toLong()))
            client.data("doSign")
        }
        val binding = openTaskCentre().mDataBinding
        assertEquals("已连续签到 3 天", binding.tvSignDays.text.toString())
        // The two earlier days read "已签", today still offers "翻倍", and the fourth day shows "4天"
        // as the next step.
        assertEquals(listOf("已签", "已签", "翻倍", "4天"),
            listOf(binding.signDay1, binding.signDay2, binding.signDay3, binding.signDay4).map { it.text.toString() })
    }

    @Test
    fun aTaskClaimedOnTheHomePageShowsDoneInTheList() {
        val page = openTaskCentre()
        // Completes type 5 through the home page's view model, not the task centre, so the list
        // must pick up the change on its own.
        NewWeatherViewModel().completeDayTask(TaskCenterData.PointDailyTask(type = 5)) {}
        waitUntil("the list shows the task done") {
            val row = dailyRows(page).let { rows ->
                (0 until rows.childCount).map { texts(rows.getChildAt(it)) }.first { it.contains("查看生活指数") }
            }
            row.contains("已完成")
        }
        assertEquals(1, client.data("getTaskCenterData")["pointDailyTaskList"].asJsonArray
            .map { it.asJsonObject }.first { it["type"].asInt == 5 }["completeNumber"].asInt)
    }

    @Test
    fun theTilesOpenTheirScreensAndTheCityTilesTakeTheHomeCity() {
        val page = openTaskCentre()
        val binding = page.mDataBinding
        val home = page.requireActivity().supportFragmentManager.fragments.filterIsInstance<HomeContainerFragment>().single()
        val city = home.mViewModel.addressList[0]
        // The test waits until the home city's weather is cached before tapping the city tiles
        // that take that city.
        waitUntil("the home city's weather is cached") { CacheUtil.getSharedPreferences("${city.areaId}") != null }
        val shell = shadowOf(page.requireActivity())
        // Drains intents already started, so each click pairs with its own.
        while (shell.nextStartedActivity != null) continue
        val tiles = listOf(
            binding.layoutWithdraw to WithDrawActivity::class, binding.layoutVip to VipInfoActivity::class,
            binding.ivSetting to AboutActivity::class, binding.layoutEditCity to EditCityActivity::class,
            binding.layoutFishing to LifeDetailActivity::class, binding.layoutCompareCity to CompairCityActivity::class
        )
        // Each tile is clicked and paired with the next started intent, or null if none started.
        val started = tiles.map { (tile, _) -> tile.performClick(); shell.nextStartedActivity }
        assertEquals(tiles.map { it.second.java.name }, started.map { it?.component?.className })
        // The fishing tile passes the area id as the string "code" together with lifeIndexType
        // "fishing", while the compare tile passes it as "areaCode".
        assertEquals("${city.areaId}", started[4].getStringExtra("code"))
        assertEquals("fishing", started[4].getStringExtra("lifeIndexType"))
        assertEquals("${city.areaId}", started[5].getStringExtra("areaCode"))
    }
}
