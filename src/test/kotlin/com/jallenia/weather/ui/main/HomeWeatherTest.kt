/*
 * Robolectric tests that start MainActivity against the local backend and compare what the home
 * WeatherFragment shows with what BackendClient fetches for the same city. Setup fixes the server
 * clock at 10:00 today and logs in as a tourist. shownPage waits for a weather page that displays
 * a temperature, and row scrolls that page's RecyclerView so a given card is bound before it is
 * read. Other tests drive the voice broadcast through shadowed SoundPool and MediaPlayer, the
 * forty-day page that asks for a video once a day, and the gold dialogs for the life-index task
 * and the doubled sign-in.
 */
package com.jallenia.weather.ui.main

import android.media.MediaPlayer
import android.media.SoundPool
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.csxc.safeweather.R
import com.jallenia.base.util.Utils
import com.jallenia.server.BackendClient
import com.jallenia.server.BackendServer
import com.jallenia.weather.ScreenSupport
import com.jallenia.weather.ScreenSupport.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import com.jallenia.base.data.bean.TaskCenterData
import com.jallenia.base.manager.LoginManager
import com.jallenia.base.util.CacheUtil
import com.jallenia.weather.ui.weatherdetail.activity.FortyWeatherActivity
import unnamed.AqiLevel
import unnamed.DateHelper
import unnamed.WeatherFragment
import java.io.File
import java.time.Clock
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId

/** The home page of the main shell, and its voice broadcast, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class HomeWeatherTest {
    private lateinit var server: BackendServer

    @Before
    fun start() {
        server = ScreenSupport.startServer()
        server.clock = Clock.fixed(LocalDate.now().atTime(10, 0).atZone(ZoneId.systemDefault()).toInstant(), ZoneId.systemDefault())
        // The tourist login supplies the LoginManager.token that the task test's client later
        // sends.
        ScreenSupport.touristLogin()
    }

    @After
    fun stop() = server.stop()

    private fun pages(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + if (it.isAdded) pages(it.childFragmentManager) else emptyList() }

    /** The main shell, until its first weather page shows a temperature. */
    private fun shownPage(): WeatherFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var page: WeatherFragment? = null
        waitUntil("the home page shows the weather") {
            // The shell can hold several WeatherFragments, so the first one whose temperature text
            // is filled is taken.
            page = pages(activity.supportFragmentManager).filterIsInstance<WeatherFragment>()
                .firstOrNull { it.view?.findViewById<TextView>(R.id.tv_temperature)?.text?.isNotEmpty() == true }
            page != null
        }
        // page is assigned inside the lambda and is non-null once waitUntil returns.
        return page!!
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /** Row [position] of the page's list, scrolled into view. */
    private fun row(page: WeatherFragment, position: Int): View {
        val list = page.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // RecyclerView only creates holders for rows on screen, so the row is scrolled in before
        // its holder is looked up.
        list.scrollToPosition(position)
        waitUntil("row $position shows") { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun theHomePageShowsTheServersWeatherForItsCity() {
        val page = shownPage()
        val city = page.getCurrentAddress()!!
        val place = arrayOf("cityId" to city.areaId.toString(), "lon" to city.lon, "lat" to city.lat)
        val client = BackendClient(server)
        val home = client.data("getHomeWeatherInfo", *place)
        val now = home["realtimeData"].asJsonObject
        // The daily entry at index 1 is the one the top card's min/max range is checked against.
        val today = home["weatherDailyList"].asJsonArray[1].asJsonObject
        val top = row(page, 0)
        assertEquals(now["temperature"].asString, text(top, R.id.tv_temperature))
        assertEquals(AqiLevel.getSkyconText(now["skycon"].asString), text(top, R.id.tv_weather_today))
        assertEquals(AqiLevel.getAqiText(now["aqiEnum"].asInt), text(top, R.id.tv_quality))
        // For example, a minimum of 3 and a maximum of 12 must read "3/12°C".
        assertEquals("${today["minTemperature"].asInt}/${today["maxTemperature"].asInt}°C", text(top, R.id.tv_temperature_section))
        val force = client.data("getDayWeather", *place, "dayIndex" to "1")["maxWind"].asInt
        // A wind force of 0 or less reads "微风", and a force of 4 reads "4级".
        assertEquals(if (force > 0) "${force}级" else "微风", text(top, R.id.wind_level))
        // The hourly strip is expected to hold 24 entries and the line chart 16.
        assertEquals(24, row(page, 2).findViewById<RecyclerView>(R.id.recycle_time_weather).adapter!!.itemCount)
        assertEquals(16, row(page, 3).findViewById<RecyclerView>(R.id.recycle_line_weather).adapter!!.itemCount)
        val rain = client.data("getFortyDayTrend", *place)["rainDay"].asInt
        // A rainDay of 0 reads "无雨雪天", and a rainDay of 6 reads "6天降雨".
        assertEquals(if (rain == 0) "无雨雪天" else "${rain}天降雨", text(row(page, 5), R.id.tv_rain_trend))
        val life = row(page, 6)
        assertTrue(text(life, R.id.tv_date).isNotEmpty())
        val grid = life.findViewById<RecyclerView>(R.id.recycle_life)
        waitUntil("the life grid shows") { grid.childCount > 0 }
        assertEquals(now["lifeList"].asJsonArray[0].asJsonObject["title"].asString, text(grid.getChildAt(0), R.id.tv_name))
        // The life card bound again keeps its tiles.
        val tiles = grid.adapter!!
        // Rebinding the life card must give its grid a new adapter with the same tile count as the
        // old one.
        page.requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter!!.notifyItemChanged(6)
        waitUntil("the life card is bound again") { row(page, 6).findViewById<RecyclerView>(R.id.recycle_life).adapter !== tiles }
        assertEquals(tiles.itemCount, row(page, 6).findViewById<RecyclerView>(R.id.recycle_life).adapter!!.itemCount)
        assertEquals(client.data("getTodaySunData", *place)["sunrise"].asString, text(row(page, 8), R.id.tv_raise))
    }

    @Test
    fun theVoiceBroadcastPlaysTheServersSpeechAndASecondTapStopsIt() {
        // Every shadow player reports a 3000 ms duration, so measuring the speech works without
        // real audio decoding.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0) }
        val players = ArrayList<MediaPlayer>()
        // Keeps every player the page creates, so the release check at the end can inspect them.
        ShadowMediaPlayer.setCreateListener { player, _ -> players.add(player) }
        val page = shownPage()
        val audio = File(Utils.getApp().getExternalFilesDir("/Download/")!!.path + "/audio/weatherforecast.mp3")
        val notice = page.requireView().findViewById<View>(R.id.rl_rain_notice)
        // Past the notice's 500 ms tap guard, which counts from the clock's start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        notice.performClick()

        // A canonical WAV header is 44 bytes, so a longer file holds downloaded audio, and its
        // first four bytes must be "RIFF".
        waitUntil("the speech arrives") { audio.length() > 44 }
        assertEquals("RIFF", String(audio.readBytes().copyOf(4)))
        assertEquals(true, page.mViewModel.loadingState.value)
        // soundPool is a private field, read by reflection to reach its shadow.
        val pool = WeatherFragment::class.java.getDeclaredField("soundPool").apply { isAccessible = true }.get(page)
        shadowOf(pool as SoundPool).apply {
            // The shadow pool never finishes loading on its own, so the test reports the music and
            // the speech as loaded, and the page then plays both.
            notifyResourceLoaded(R.raw.weatherbeijingmusic, true)
            notifyPathLoaded(audio.path, true)
            assertTrue(wasPathPlayed(audio.path))
            assertTrue(wasResourcePlayed(R.raw.weatherbeijingmusic))
        }

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The second tap stops playback: the loading state turns false and the audio animation
        // stops.
        notice.performClick()
        assertEquals(false, page.mViewModel.loadingState.value)
        assertFalse(page.requireView().findViewById<LottieAnimationView>(R.id.ivAudio).isAnimating)

        // Played again: the earlier pool and every player that measured the speech are released.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        notice.performClick()
        // mState is declared on SoundPool's superclass, so the field is looked up there.
        val state = SoundPool::class.java.superclass.getDeclaredField("mState").apply { isAccessible = true }
        assertEquals(0, state.get(pool)) // PLAYER_STATE_RELEASED
        // Exactly two players must have been created, and each must have reached END, meaning it
        // was released.
        assertTrue(players.size == 2 && players.all { shadowOf(it).state == ShadowMediaPlayer.State.END })
    }

    @Test
    fun theFortyDayPageOpensAfterOneVideoADay() {
        val page = shownPage()
        val more = row(page, 5).findViewById<View>(R.id.textView2)
        val shell = shadowOf(page.requireActivity())
        // Drains intents already started, so the next one read belongs to the click.
        while (shell.nextStartedActivity != null) continue
        more.performClick()
        // The first tap of the day opens the video dialog instead of the forty-day page.
        assertEquals(null, shell.nextStartedActivity)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_allow).performClick()
        // Running the looper lets the reward callback start the activity.
        shadowOf(Looper.getMainLooper()).idle()
        val forty = shell.nextStartedActivity
        assertEquals(FortyWeatherActivity::class.java.name, forty.component!!.className)
        assertEquals(page.getCurrentAddress()!!.areaId, forty.getIntExtra("code", 0))
        // The stored "last_forty_time" equals today's date, and this is what lets the later tap
        // skip the dialog.
        assertEquals(DateHelper.currentDate(), CacheUtil.getSharedPreferences("last_forty_time"))

        // The rest of the day it opens without a video.
        ShadowDialog.reset()
        more.performClick()
        assertEquals(FortyWeatherActivity::class.java.name, shell.nextStartedActivity.component!!.className)
        assertEquals(null, ShadowDialog.getLatestDialog())
    }

    @Test
    fun homePaysTheLifeIndexTaskOnScrollAndDoublesItsSignIn() {
        val page = shownPage()
        // The client carries the tourist's token, so task-centre data is read for that user.
        val client = BackendClient(server).apply { token = LoginManager.token }
        fun tasks() = client.data("getTaskCenterData")
        fun goldDialog(name: String) = ShadowDialog.getShownDialogs()
            .lastOrNull { it.isShowing && it.findViewById<TextView>(R.id.tv_des)?.text?.contains(name) == true }

        (page.requireActivity() as MainActivity).showDailyTask(TaskCenterData.PointDailyTask(type = 5, total = 1))
        // The daily-task prompt for type 5 must mention "生活指数".
        assertTrue(ScreenSupport.texts(ShadowDialog.getLatestDialog().window!!.decorView).any { it.contains("生活指数") })
        // Scrolling 3000 px down brings the life card into view, and this is what pays the
        // life-index task.
        page.requireView().findViewById<RecyclerView>(R.id.recycler_view).smoothScrollBy(0, 3000)
        waitUntil("the life-index gold shows") { goldDialog("生活指数") != null }
        assertEquals(1, tasks()["pointDailyTaskList"].asJsonArray.map { it.asJsonObject }.first { it["type"].asInt == 5 }["completeNumber"].asInt)

        val sign = row(page, 0).findViewById<View>(R.id.sign_btn)
        assertEquals(View.VISIBLE, sign.visibility)
        sign.performClick()
        waitUntil("the sign-in gold shows") { goldDialog("签到") != null }
        goldDialog("签到")!!.findViewById<View>(R.id.rl_start_double).performClick()
        waitUntil("the sign-in is doubled and its button hidden") { row(page, 0).findViewById<View>(R.id.sign_btn).visibility == View.GONE }
        // The server records the doubled sign-in as doubleSigned = 1.
        assertEquals(1, tasks()["doubleSigned"].asInt)
    }
}
