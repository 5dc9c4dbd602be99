/*
 * Tests the city screens: adding a city by search, hot city or drill-down, the splash path,
 * locating by GPS, editing the saved list, and comparing weather. The test instance registers on
 * EventBus before each test and collects every CityChangeEvent into changes, so each test can
 * check the single event its action posts. Saved places are read back from AddressStore. Places
 * come from PlaceRepository over the shipped database, and the comparison test starts
 * BackendServer and asks a BackendClient for the same data the screen should show.
 */
package com.jallenia.weather.ui.city

import android.Manifest
import android.app.Application
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.amap.api.location.AMapLocation
import com.google.gson.Gson
import com.jallenia.base.data.bean.MyAddressBean.ItemAddressBean
import com.jallenia.base.data.model.Place
import com.jallenia.server.BackendClient
import com.jallenia.server.BackendServer
import com.jallenia.weather.ScreenSupport.texts
import com.jallenia.weather.ScreenSupport.waitUntil
import com.jallenia.weather.ui.city.activity.AddCityActivity
import com.jallenia.weather.ui.city.activity.CompairCityActivity
import com.jallenia.weather.ui.city.activity.EditCityActivity
import com.jallenia.weather.ui.city.activity.SecondaryCityActivity
import com.jallenia.weather.ui.city.dao.PlaceRepository
import com.jallenia.weather.ui.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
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
import java.time.Duration
import unnamed.ActionType
import unnamed.AddressStore
import unnamed.CityChangeEvent
import unnamed.PlaceAdapter

/** The city screens, each started with the intent its caller sends; the place database is the shipped asset. */
@RunWith(RobolectricTestRunner::class)
class CityScreensTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Location services are switched on in start, before each test.
     */
    private val locationManager = app.getSystemService(LocationManager::class.java)
    /**
     * JUnit creates a new instance for each test method, so this list holds only the current
     * test's events and single() checks exactly one.
     */
    private val changes = ArrayList<CityChangeEvent>()

    @Before
    fun start() {
        shadowOf(locationManager).setLocationEnabled(true)
        // Registered here and unregistered in stop, so an instance from a finished test receives
        // no later events.
        EventBus.getDefault().register(this)
    }

    @After
    fun stop() = EventBus.getDefault().unregister(this)

    @Subscribe
    fun onCityChange(event: CityChangeEvent) {
        changes.add(event)
    }

    /**
     * Names come from the adapter's data, so no layout is needed.
     */
    private fun names(recycler: RecyclerView) = (recycler.adapter as PlaceAdapter).data.map { it.name }

    /**
     * Idling first binds the view holder; idling afterwards runs the work the click posts.
     */
    private fun click(recycler: RecyclerView, position: Int) {
        shadowOf(Looper.getMainLooper()).idle()
        recycler.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The first keyword match for each name is stored as an ItemAddressBean and saved as JSON; a
     * place without lon or lat throws at the !! conversion.
     */
    private fun saved(vararg names: String) {
        val list = runBlocking { names.map { PlaceRepository.getPlacesByKeyword(it).first() } }
            .map { ItemAddressBean(areaId = it.id, areaName = it.name, lon = it.lon!!, lat = it.lat!!) }
        AddressStore.saveAddressJson(Gson().toJson(list))
    }

    @Test
    fun searchFindsACityByNameAndByPinyinAndChoosingItSavesIt() {
        val activity = Robolectric.buildActivity(AddCityActivity::class.java).setup().get()
        val b = activity.mDataBinding
        // Six hot cities and six provinces, in the order checked below.
        waitUntil("the hot cities and provinces load") { b.hotRecycler.adapter!!.itemCount == 6 && b.placeRecycler.adapter!!.itemCount == 6 }
        assertEquals(listOf("北京", "黑龙江省", "上海", "广东省", "四川省", "香港"), names(b.placeRecycler))

        b.etPlace.setText("广州")
        waitUntil("a search by name") { names(b.searchRecycler) == listOf("广州市") }
        // While a search is showing, the hot list is hidden.
        assertEquals(View.GONE, b.hotRecycler.visibility)
        // Upper-case pinyin matches too; SHEN finds only 深圳市.
        b.etPlace.setText("SHEN")
        waitUntil("a search by pinyin") { names(b.searchRecycler) == listOf("深圳市") }

        click(b.searchRecycler, 0)
        // Choosing a result saves 440300, posts one ADD event, starts MainActivity and finishes
        // the screen.
        assertEquals(listOf(440300), AddressStore.getAddresses().map { it.areaId })
        assertEquals(ActionType.ADD, changes.single().type)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)

        // The same city again is refused.
        val again = Robolectric.buildActivity(AddCityActivity::class.java).setup().get()
        waitUntil("the hot cities load") { again.mDataBinding.hotRecycler.adapter!!.itemCount == 6 }
        // Hot row 3 is the city already saved, so the count stays at 1 and the screen stays open.
        click(again.mDataBinding.hotRecycler, 3)
        assertEquals(1, AddressStore.getAddresses().size)
        assertFalse(again.isFinishing)
    }

    @Test
    fun fromTheSplashTheListsFollowTheAdAndBackTakesTheFirstHotCity() {
        val intent = Intent(app, AddCityActivity::class.java).putExtra("is_from_splash", true)
        val activity = Robolectric.buildActivity(AddCityActivity::class.java, intent).setup().get()
        val b = activity.mDataBinding
        // Idling 2.1 s of looper time runs the delayed work; after it, the ad container is gone
        // and the content is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        assertEquals(View.GONE, b.adContainer.visibility)
        assertEquals(View.VISIBLE, b.contentLayout.visibility)
        waitUntil("the hot cities load") { names(b.hotRecycler).firstOrNull() == "北京市" }

        // Back on the splash path saves the first hot city, 北京市, and starts MainActivity with
        // first_into_add_city set.
        activity.onBackPressed()
        assertEquals(listOf("北京市"), AddressStore.getAddresses().map { it.areaName })
        val main = shadowOf(activity).nextStartedActivity
        assertTrue(main.getBooleanExtra("first_into_add_city", false))
    }

    @Test
    fun drillDownListsTheChildrenAndAddingClosesEveryLevel() {
        // Code 440000 gives exactly one place, the province passed to the screen.
        val guangdong = runBlocking { PlaceRepository.getPlacesByCode("440000") }.single()
        val province = Robolectric.buildActivity(SecondaryCityActivity::class.java, Intent(app, SecondaryCityActivity::class.java).putExtra("place", guangdong)).setup().get()
        // In the shipped data Guangdong has two cities and Shenzhen three districts.
        waitUntil("the cities of Guangdong") { names(province.mDataBinding.recyclerView) == listOf("广州市", "深圳市") }
        // A city opens its districts.
        click(province.mDataBinding.recyclerView, 1)
        // A city row opens another SecondaryCityActivity with that city as its place extra.
        val next = shadowOf(province).nextStartedActivity
        assertEquals("深圳市", next.getParcelableExtra<Place>("place")!!.name)

        val city = Robolectric.buildActivity(SecondaryCityActivity::class.java, next).setup().get()
        waitUntil("the districts of Shenzhen") { names(city.mDataBinding.recyclerView) == listOf("罗湖区", "福田区", "南山区") }
        // A district is added.
        click(city.mDataBinding.recyclerView, 2)
        assertEquals(listOf(440305), AddressStore.getAddresses().map { it.areaId })
        assertEquals(ActionType.ADD, changes.single().type)
        // MainActivity starts 250 ms after the add, and the city and province screens both finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        assertEquals(MainActivity::class.java.name, shadowOf(city).nextStartedActivity.component!!.className)
        assertTrue(city.isFinishing && province.isFinishing)
    }

    @Test
    fun municipalitiesAndTheChildrenOfHongKongAreAddedDirectly() {
        // Each pair is a parent code and the child row to tap: row 0 under Beijing and row 1 under
        // Hong Kong. Both children are saved at once, in order, giving 北京市 and 湾仔区.
        for ((code, child) in listOf("110000" to 0, "810000" to 1)) {
            val parent = runBlocking { PlaceRepository.getPlacesByCode(code) }.single()
            val screen = Robolectric.buildActivity(SecondaryCityActivity::class.java, Intent(app, SecondaryCityActivity::class.java).putExtra("place", parent)).setup().get()
            // Waits until the row to tap exists.
            waitUntil("the children of ${parent.name}") { screen.mDataBinding.recyclerView.adapter!!.itemCount > child }
            click(screen.mDataBinding.recyclerView, child)
        }
        assertEquals(listOf("北京市", "湾仔区"), AddressStore.getAddresses().map { it.areaName })
    }

    /**
     * The fix is stamped with the current time.
     */
    private fun fix(lat: Double, lon: Double) = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = lat
        longitude = lon
        time = System.currentTimeMillis()
    }

    @Test
    fun locateMatchesTheNearestPlaceAndFailsWithoutAFix() {
        // Fine-location permission and an enabled GPS provider.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)

        // No fix in time: the GPS dialog, nothing kept.
        val failing = Robolectric.buildActivity(AddCityActivity::class.java).setup().get()
        failing.mDataBinding.locationButton.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(0, AddressStore.currentAddress().areaId)
        assertFalse(failing.isFinishing)

        // A fix in Guangzhou's Tianhe district.
        shadowOf(locationManager).simulateLocation(fix(23.1301, 113.3312))
        val activity = Robolectric.buildActivity(AddCityActivity::class.java).setup().get()
        activity.mDataBinding.locationButton.performClick()
        waitUntil("the fix is matched") { activity.isFinishing }
        assertEquals("天河区", AddressStore.currentAddress().areaName)
        assertEquals(440106, AddressStore.currentAddress().areaId)
        val main = shadowOf(activity).nextStartedActivity
        assertEquals(113.3312, main.getParcelableExtra<AMapLocation>("amap_location")!!.longitude, 1e-9)
    }

    @Test
    fun editDeletesAndReordersTheSavedCities() {
        // Three saved cities plus the located-city header make four rows.
        saved("北京市", "广州市", "成都市")
        val activity = Robolectric.buildActivity(EditCityActivity::class.java).setup().get()
        val recycler = activity.mDataBinding.recyclerView
        waitUntil("the saved cities show") { recycler.adapter!!.itemCount == 4 }
        // tvRight switches to edit mode, and its label becomes 完成.
        activity.findViewById<TextView>(com.jallenia.base.R.id.tvRight).performClick()
        assertEquals("完成", activity.findViewById<TextView>(com.jallenia.base.R.id.tvRight).text.toString())
        shadowOf(Looper.getMainLooper()).idle()

        // Row 1 (after the located-city header) is Beijing.
        recycler.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(com.csxc.safeweather.R.id.iv_del_city).performClick()
        assertEquals(listOf("广州市", "成都市"), AddressStore.getAddresses().map { it.areaName })

        shadowOf(Looper.getMainLooper()).idle()
        val adapter = recycler.adapter as unnamed.PlaceEditAdapter
        val first = recycler.findViewHolderForAdapterPosition(1)!!
        val second = recycler.findViewHolderForAdapterPosition(2)!!
        // Drag start, move and end over rows 1 and 2 swap them, and the stored order follows.
        adapter.draggableModule.onItemDragStart(first)
        adapter.draggableModule.onItemDragMoving(first, second)
        adapter.draggableModule.onItemDragEnd(first)
        assertEquals(listOf("成都市", "广州市"), AddressStore.getAddresses().map { it.areaName })

        // The reminder label changes at once, still in edit mode.
        shadowOf(Looper.getMainLooper()).idle()
        // Taps the row's reminder label; the screen is still in edit mode.
        recycler.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(com.csxc.safeweather.R.id.tv_notice).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("已设为特别提醒", recycler.findViewHolderForAdapterPosition(1)!!.itemView
            .findViewById<TextView>(com.csxc.safeweather.R.id.tv_notice).text.toString())

        // Only one event arrives in this test, a DELETE, checked after leaving the screen.
        activity.onBackPressed()
        assertEquals(ActionType.DELETE, changes.single().type)
    }

    /** Waits for the wheel picker titled [title], turns its wheel to [index] and confirms. */
    private fun pick(title: String, index: Int) {
        // Each picker is a new dialog, so the wait looks for a showing dialog whose texts include
        // the title.
        waitUntil("the picker $title") {
            ShadowDialog.getLatestDialog()?.let { it.isShowing && texts(it.window!!.decorView).contains(title) } == true
        }
        val root = ShadowDialog.getLatestDialog().window!!.decorView
        // Depth-first search that checks the view before its children and returns the first match.
        fun find(view: View, match: (View) -> Boolean): View? = when {
            match(view) -> view
            view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
            else -> null
        }
        (find(root) { it is NumberPicker } as NumberPicker).value = index
        find(root) { it is TextView && it.text.toString() == "确定" }!!.performClick()
    }

    @Test
    fun compareShowsBothPlacesWeatherFromTheServer() {
        // The server is stopped in finally; the client asks the same endpoints the screen uses.
        val server = BackendServer.startForApp()
        try {
            val client = BackendClient(server)
            val intent = Intent(app, CompairCityActivity::class.java).putExtra("areaName", "北京市").putExtra("areaCode", "110100")
            val activity = Robolectric.buildActivity(CompairCityActivity::class.java, intent).setup().get()
            val b = activity.mDataBinding
            val beijing = client.data("getCompareWeather", "cityId" to "110100")
            waitUntil("the current place's weather") { b.tvCurrentTemperature.text.isNotEmpty() }
            // Temperatures show as min ~ max, and the compared side stays empty until a place is
            // chosen.
            assertEquals("${beijing["minTemperature"].asInt} ~ ${beijing["maxTemperature"].asInt}", b.tvCurrentTemperature.text.toString())
            assertEquals("湿度${beijing["humidity"].asString}", b.tvCurrentHumidity.text.toString())
            assertEquals("", b.tvCompareTemperature.text.toString())

            // A cancelled city picker leaves the next choice to start at the provinces again.
            b.tvSelectCity.performClick()
            pick("选择省份", 0)
            waitUntil("the city picker") { texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("选择城市") }
            ShadowDialog.getLatestDialog().cancel()
            // 广东省 → 广州市 → 天河区
            b.tvSelectCity.performClick()
            // Province row 3, city row 0 and area row 2 give 广东省, 广州市 and then 天河区.
            pick("选择省份", 3)
            pick("选择城市", 0)
            pick("选择区域", 2)
            assertEquals("天河区", b.tvSelectedArea.text.toString())
            // The lon and lat are those the screen sends for 天河区, so the client's answer matches
            // what the screen shows.
            val tianhe = client.data("getCompareWeather", "cityId" to "440106", "lon" to "113.335367", "lat" to "23.13559")
            waitUntil("the chosen place's weather") { b.tvCompareTemperature.text.isNotEmpty() }
            assertEquals(tianhe["address"].asString, b.tvCompareName.text.toString())
            assertEquals("${tianhe["minTemperature"].asInt} ~ ${tianhe["maxTemperature"].asInt}", b.tvCompareTemperature.text.toString())
            assertEquals("紫外线指数 ${tianhe["ultraviolet"].asString}", b.tvCompareUv.text.toString())
        } finally {
            server.stop()
        }
    }
}
