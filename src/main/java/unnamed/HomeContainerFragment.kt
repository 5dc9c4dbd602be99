package unnamed

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.amap.api.location.AMapLocation
import com.google.gson.Gson
import com.csxc.safeweather.R
import com.jallenia.base.data.bean.TaskCenterData
import com.jallenia.base.data.bean.WeatherHomeBean
import com.jallenia.base.util.CacheUtil
import com.jallenia.weather.ui.main.MainActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The home tab: one WeatherFragment page per city, the located city first and the saved ones after
 * it (Beijing when nothing is known yet), under the shown city's name. The shown city is handed on
 * to the other tabs (MainActivity.updateLocation, WeatherSyncEvent).
 */
class HomeContainerFragment : BaseMvvmFragment<HomeContainerViewModel, FragmentHomeContainerBinding>() {

    private lateinit var pagerAdapter: FragmentStateAdapter
    private var signDialog: Dialog? = null

    companion object {
        fun newInstance(location: AMapLocation?, firstIntoAddCity: Boolean): HomeContainerFragment {
            val fragment = HomeContainerFragment()
            fragment.arguments = Bundle().apply {
                putParcelable("amap_location", location)
                putBoolean("first_into_add_city", firstIntoAddCity)
            }
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_home_container

    override fun regEvent(): Boolean = true

    override fun initView() {
        pagerAdapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = mViewModel.fragments.size

            override fun createFragment(position: Int): Fragment = mViewModel.fragments[position]

            // The pages are made anew whenever the city list changes, so each one is its own item.
            override fun getItemId(position: Int): Long =
                System.identityHashCode(mViewModel.fragments[position]).toLong()

            override fun containsItem(itemId: Long): Boolean =
                mViewModel.fragments.any { System.identityHashCode(it).toLong() == itemId }
        }
        mDataBinding.viewPager.adapter = pagerAdapter
        mDataBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                mViewModel.currentIndex = position
                showCity()
                syncWeather()
            }
        })
    }

    override fun initDataObserver() {
        mViewModel.addressLoadedLiveData.observe(viewLifecycleOwner) { if (it) showPages(selectedPage()) }
        // A new location goes first, so its page is shown.
        mViewModel.amapLocationLiveData.observe(viewLifecycleOwner) { if (it) showPages(0) }
        mViewModel.requestLocationLiveData.observe(viewLifecycleOwner) { if (it) showPages(0) }
        mViewModel.locationFixedLiveData.observe(viewLifecycleOwner) { if (it) showPages(0) }
    }

    override fun loadData() {
        // The location found on the add-city screen, else Beijing, is used only when no city is
        // stored yet.
        val location = arguments?.getParcelable<AMapLocation>("amap_location")
        if (location != null) {
            mViewModel.init(location.longitude.toString(), location.latitude.toString(), placeName(location), 0)
        } else {
            mViewModel.init()
        }
    }

    private fun placeName(location: AMapLocation): String = location.district.ifEmpty { location.city }

    private fun showPages(index: Int) {
        mViewModel.buildFragments()
        pagerAdapter.notifyDataSetChanged()
        mViewModel.currentIndex = index.coerceIn(0, maxOf(0, mViewModel.fragments.size - 1))
        mDataBinding.viewPager.setCurrentItem(mViewModel.currentIndex, false)
        showCity()
    }

    /** The page of the city picked last on the city screens; 0, the located city, by default. */
    private fun selectedPage(): Int {
        val areaId = AddressStore.getSelectedIndex()
        return if (areaId == 0) 0 else maxOf(0, mViewModel.addressList.indexOfFirst { it.areaId == areaId })
    }

    private fun currentPage(): WeatherFragment? = mViewModel.currentFragment as? WeatherFragment

    /** The shown city's name, and the city for the 15-day and air pages. */
    private fun showCity() {
        val address = mViewModel.addressList.getOrNull(mViewModel.currentIndex) ?: return
        mDataBinding.tvCity.text = address.areaName
        // The task centre's fishing-index and compare-city tiles read the shown city from here.
        CacheUtil.updateSharedPreferences("city_bean", Gson().toJson(address))
        (activity as? MainActivity)?.updateLocation(address.areaName, address.areaId, address.lon, address.lat)
    }

    /** The shown page's weather, once it is there, to the 15-day page and the notification. */
    private fun syncWeather() {
        val page = currentPage() ?: return
        if (!page.isViewModelInitialized()) return
        val data = page.mViewModel.weatherData.value ?: return
        EventBus.getDefault().post(WeatherSyncEvent(data.weatherHomeBean.weatherDailyList, data.fortyDayTrendBean))
        page.loadForecastAndSpeak(false) {}
    }

    /** The shown city's weather, for the air quality screen; null before it has arrived. */
    fun currentWeather(): WeatherHomeBean? {
        val page = currentPage() ?: return null
        return if (page.isViewModelInitialized()) page.mViewModel.weatherData.value?.weatherHomeBean else null
    }

    /** Sign-in from the home page: its gold, doubled after a reward video. */
    fun showDoublePointDialog() {
        mViewModel.doSign { data ->
            signDialog = DialogHelper.showGoldDialog(
                activity = requireAdActivity(),
                barrierBean = data,
                name = "签到",
                onRequestDouble = { dialog ->
                    requireAdActivity().startRewardVideoAD(onReward = {
                        dialog.dismiss()
                        mViewModel.receiveDoubleSignPoint(data.doublePointSecret) {
                            EventBus.getDefault().post(DoubleSignSuccessEvent())
                            signDialog = DialogHelper.showGoldDialog(requireAdActivity(), it, "签到")
                        }
                    })
                }
            )
        }
    }

    /** The life-index task: the shown page guides the user to it. */
    fun showPointTask(task: TaskCenterData.PointDailyTask) {
        currentPage()?.showPointTaskGuide(task)
    }

    /** Reads out the shown city's weather. */
    fun reloadWeather() {
        val page = currentPage() ?: return
        page.loadForecastAndSpeak(true) { page.toggleAudio() }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWeatherAreaEvent(event: WeatherAreaEvent) {
        if (currentPage()?.getCurrentAddress()?.areaId == event.areaId) {
            syncWeather()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCityChangeEvent(event: CityChangeEvent) {
        val location = event.bean
        if (location != null) {
            mViewModel.addAmapLocation(location.longitude.toString(), location.latitude.toString(), placeName(location))
        } else {
            mViewModel.init()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLocationEvent(event: LocationEvent) {
        val location = event.location
        if (location != null) {
            mViewModel.requestLocation(location.longitude.toString(), location.latitude.toString(), placeName(location))
        } else {
            // A saved city picked on the city tab, whose edits (delete, reorder) are read anew.
            mViewModel.init()
        }
    }

    /** Closing a home ad offers membership instead. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdEvent(event: RemoveAdEvent) {
        mViewModel.openVipPage(requireActivity())
    }

    override fun onDestroyView() {
        signDialog?.dismiss()
        super.onDestroyView()
    }
}
