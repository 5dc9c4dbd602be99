/*
 * Hosts the app's main screen: a ViewPager2 whose pages are a fixed list of fragments chosen by
 * the VersionConfig mode, with a bottom bar built from one tab view per fragment. setupTabs must
 * run before the bar is built, because updateTabSelection treats each tab view's child index in
 * tabContainer as its fragment index. Tab changes go through selectTab, whether they come from
 * taps, the public helpers or EventBus events. Every page selection re-syncs the bar and posts
 * PageSelectEvent, and every selection after the first also launches an ad. The location from the
 * last updateLocation call is kept in fields and forwarded to fragments, or to standalone
 * activities when the current mode has no matching page.
 */
package com.jallenia.weather.ui.main

import android.content.Intent
import android.os.Build
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.amap.api.location.AMapLocation
import com.csxc.safeweather.R
import com.jallenia.base.data.bean.TaskCenterData
import com.jallenia.base.manager.LoginManager
import com.jallenia.base.util.ToastUtil
import com.jallenia.base.util.UserTimeUtil
import com.jallenia.weather.AdActivityHost
import com.jallenia.weather.ui.calendar.activity.NewLunarActivity
import com.jallenia.weather.ui.earn.activity.WeatherLineActivity
import com.jallenia.weather.ui.weatherdetail.activity.AirQualityActivity
import com.jallenia.weather.ui.lockscreen.NotificationService

import org.greenrobot.eventbus.ThreadMode

import unnamed.AdLauncher
import unnamed.AirQualityFragment
import unnamed.AnalyticsManager
import unnamed.AppReleaseManager
import unnamed.BackHomeEvent
import unnamed.CalendarDay
import unnamed.CalendarFragment
import unnamed.CityCenterFragment
import unnamed.ClickTracker
import unnamed.ClipboardMonitor
import unnamed.DateHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import unnamed.HomeContainerFragment
import unnamed.LoginSuccessEvent
import unnamed.ActivityMainBinding
import unnamed.MainViewModel
import unnamed.NewUserRedPacketManager
import unnamed.PageSelectEvent
import unnamed.PaySuccessEvent
import unnamed.TaskCenterFragment
import unnamed.UpdateSwitchEvent
import unnamed.ValueHolder
import unnamed.VersionConfig
import unnamed.WeatherLineFragment

class MainActivity : AdActivityHost<MainViewModel, ActivityMainBinding>() {
    /**
     * Filled by setupTabs, and the pager adapter hands out these same instances, so methods here
     * cast pages by index and call them directly. Each cast index holds only for the mode that put
     * that type there.
     */
    private var fragments: ArrayList<Fragment> = arrayListOf()
    /**
     * Stays true until the first onPageSelected, which skips the ad launch. setFirstSelect can set
     * it true again so that the next selection also skips the ad.
     */
    private var firstSelect: Boolean = true

    // 城市定位天气
    private var city: String = ""
    /**
     * Together with city, lon and lat, this holds the location from the last updateLocation call.
     * Until that call they are empty or zero and are forwarded as such.
     */
    private var cityCode: Int = 0
    private var lon = ""
    private var lat = ""
    /**
     * May be null, and is passed on as is to WeatherLineActivity in simple mode.
     */
    private var dailyTask: TaskCenterData.PointDailyTask? = null

    /**
     * Index 0 of fragments in every mode. It is set in setupTabs, so any use before initView hits
     * an uninitialized lateinit.
     */
    private lateinit var weatherFragment: HomeContainerFragment

    // 使用数组存储图标和文字
    private var tabIcons: ArrayList<Int> = arrayListOf()
    /**
     * Must match tabIcons and fragments in length and order, because createTabView reads all three
     * by the same index.
     */
    private var tabTitles: ArrayList<String> = arrayListOf()

    /**
     * Elapsed-realtime millis of the back press that last showed the exit toast. It starts at 0,
     * so the first press always shows the toast.
     */
    private var lastBackPressTime = 0L

    /**
     * initView seeds it with the home index 0, and fromBack resets it to just the current page.
     */
    private var tabHistory = arrayListOf<Int>()

    /**
     * Builds one bottom-bar item. Its tap handler switches pages through selectTab and logs an
     * analytics event whose name depends on both the index and the mode, because the same index
     * holds different pages in different modes.
     */
    private fun createTabView(index: Int): View {
        val view: View = layoutInflater.inflate(R.layout.view_tabhost, null)
        val ivTab = view.findViewById<ImageView>(R.id.iv_tab)
        val ivNotice = view.findViewById<ImageView>(R.id.iv_notice)
        ivTab.setImageResource(tabIcons[index])
        val tvDes = view.findViewById<TextView>(R.id.tv_des)
        tvDes.text = tabTitles[index]
        // Marked selected here because the selectTab(0) call in initView returns early while the
        // pager is still on item 0, so updateTabSelection never runs for the first page.
        if (index == 0) {
            ivTab.isSelected = true
            tvDes.isSelected = true
        }
        val params = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT) // 宽度为0，高度为填充父容器
        params.weight = 1f // 设置权重为1，以便均分
        view.layoutParams = params
        if (index == 4) {
            if (VersionConfig.isCityMode() || VersionConfig.isAirMode()) {
                ivNotice.visibility = View.GONE
            } else {
                ivNotice.visibility = View.VISIBLE
            }
        } else {
            ivNotice.visibility = View.GONE
        }
        view.setOnClickListener {
            ClickTracker.trackClick(it)
            selectTab(index)
            when (index) {
                0 -> AnalyticsManager.trackEvent("tab_home_click")
                1 -> {
                    if (VersionConfig.isSimpleMode()) {
                        AnalyticsManager.trackEvent("tab_calendar_click")
                    } else {
                        AnalyticsManager.trackEvent("tab_fifteen_weather_click")
                    }
                }
                // In air mode index 2 is the air quality page and no event is logged; in city and
                // default modes it is the calendar.
                2 -> {
                    if (VersionConfig.isSimpleMode()) {
                        AnalyticsManager.trackEvent("tab_welfare_center_click")
                    } else if (!VersionConfig.isAirMode()) {
                        AnalyticsManager.trackEvent("tab_calendar_click")
                    }
                }
                3 -> AnalyticsManager.trackEvent("tab_news_click")
                4 -> AnalyticsManager.trackEvent("tab_welfare_center_click")
            }
        }
        return view
    }

    /**
     * From API 26 on, the service is started with startForegroundService, after which the service
     * is expected to call startForeground promptly.
     */
    private fun startNotificationService() {
        val intent = Intent(this, NotificationService::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent)
        } else {
            startService(intent)
        }
    }

    /**
     * 初始化fragment顺序很重要，和底部tab栏文字对应
     */
    private fun setupTabs() {
        // Reads the location and the first-add-city flag from the launch intent. loadData reads
        // the same flag again for the new-user red packet check.
        weatherFragment = HomeContainerFragment.newInstance(
            intent.getParcelableExtra<AMapLocation>("amap_location"),
            intent.getBooleanExtra("first_into_add_city", false)
        )
        // The modes are checked in this order, so if more than one reported true, simple mode
        // would win, then city, then air.
        if (VersionConfig.isSimpleMode()) {
            // 天气 + 黄历 + 任务
            tabIcons = arrayListOf(
                R.drawable.bg_tab_weather,
                R.drawable.bg_tab_calendar,
                R.drawable.bg_tab_task
            )
            tabTitles = arrayListOf("天气", "黄历", "我的")
            fragments = arrayListOf(
                weatherFragment,
                CalendarFragment.newInstance(),
                TaskCenterFragment.newInstance()
            )
        } else if (VersionConfig.isCityMode()) {
            // 天气 + 15日 + 黄历 + 城市 + 任务
            tabIcons = arrayListOf(
                R.drawable.bg_tab_weather,
                R.drawable.bg_tab_weather_line,
                R.drawable.bg_tab_calendar,
                R.drawable.bg_tab_city,
                R.drawable.bg_tab_task
            )
            tabTitles = arrayListOf("天气", "15日天气", "黄历", "我的城市", "我的")
            fragments = arrayListOf(
                weatherFragment,
                WeatherLineFragment.create(),
                CalendarFragment.newInstance(),
                CityCenterFragment.createInstance(),
                TaskCenterFragment.newInstance()
            )
        } else if (VersionConfig.isAirMode()) {
            // 天气 + 15日 + 空气 + 黄历 + 任务
            tabIcons = arrayListOf(
                R.drawable.bg_tab_weather,
                R.drawable.bg_tab_weather_line,
                R.drawable.bg_tab_air,
                R.drawable.bg_tab_calendar,
                R.drawable.bg_tab_task
            )
            tabTitles = arrayListOf("天气", "15日天气", "空气质量", "黄历", "我的")
            fragments = arrayListOf(
                weatherFragment,
                WeatherLineFragment.create(),
                AirQualityFragment.newInstance(),
                CalendarFragment.newInstance(),
                TaskCenterFragment.newInstance()
            )
        } else {
            // 天气 + 15日 + 黄历 + 任务
            tabIcons = arrayListOf(
                R.drawable.bg_tab_weather,
                R.drawable.bg_tab_weather_line,
                R.drawable.bg_tab_calendar,
                R.drawable.bg_tab_task
            )
            tabTitles = arrayListOf("天气", "15日天气", "黄历", "福利中心")
            fragments = arrayListOf(
                weatherFragment,
                WeatherLineFragment.create(),
                CalendarFragment.newInstance(),
                TaskCenterFragment.newInstance()
            )
        }
    }

    /**
     * Relies on tabContainer child i belonging to fragment i. If the counts differed, getChildAt
     * would return null for the missing children.
     */
    private fun updateTabSelection(position: Int) {
        for (i in fragments.indices) {
            val iv =
                mDataBinding.tabContainer.getChildAt(i).findViewById<ImageView>(R.id.iv_tab)
            val tvDes =
                mDataBinding.tabContainer.getChildAt(i).findViewById<TextView>(R.id.tv_des)
            if (i == position) {
                iv.isSelected = true
                tvDes.isSelected = true
            } else {
                iv.isSelected = false
                tvDes.isSelected = false
            }
        }
    }

    /**
     * The calendar index depends on the mode: 1 in simple, 3 in air, and 2 in city and default,
     * matching where setupTabs puts CalendarFragment. The tab is selected first, then the fragment
     * is refreshed and, when a task is given, handed that task.
     */
    fun showCalendar(task: TaskCenterData.PointDailyTask? = null) {
        if (VersionConfig.isSimpleMode()) {
            selectTab(1)
            (fragments[1] as CalendarFragment).apply {
                refreshCalendar()
                task?.let { onDailyTaskReceived(it) }
            }
        } else if (VersionConfig.isAirMode()) {
            selectTab(3)
            (fragments[3] as CalendarFragment).apply {
                refreshCalendar()
                task?.let { onDailyTaskReceived(it) }
            }
        } else {
            selectTab(2)
            (fragments[2] as CalendarFragment).apply {
                refreshCalendar()
                task?.let { onDailyTaskReceived(it) }
            }
        }
    }

    /**
     * Returns early when the pager already shows this position. Otherwise it jumps there without
     * animation and re-highlights the bar, which onPageSelected also does.
     */
    private fun selectTab(position: Int) {
        if (position == mDataBinding.viewPager.getCurrentItem()) return
        mDataBinding.viewPager.setCurrentItem(position, false)
        updateTabSelection(position)
    }

    fun getFirstSelect(): Boolean {
        return firstSelect
    }

    fun selectHome() {
        selectTab(0)
    }

    fun updateLocation(
        city: String,
        cityCode: Int,
        lon: String,
        lat: String,
        dailyTask: TaskCenterData.PointDailyTask? = null,
    ) {
        // The values are stored for refreshAirQuality and, since simple mode has no
        // WeatherLineFragment, passed there as extras to WeatherLineActivity by openWeatherLine.
        this.city = city
        this.cityCode = cityCode
        this.lon = lon
        this.lat = lat
        this.dailyTask = dailyTask
        // Simple mode has neither a 15-day page nor an air page, so only the fields change. Other
        // modes push the location to index 1, and air mode also pushes it to the
        // AirQualityFragment at index 2.
        if (!VersionConfig.isSimpleMode()) {
            (fragments[1] as WeatherLineFragment)
                .setWeatherParams(city, cityCode, lon, lat, dailyTask)
            if (VersionConfig.isAirMode()) {
                (fragments[2] as AirQualityFragment).apply {
                    setCityLocation(city, cityCode, lon, lat)
                }
            }
        }
    }

    /**
     * In air mode index 2 is AirQualityFragment, shown for the city. The other modes have no air
     * page, so the air quality screen opens for it.
     */
    fun refreshAirQuality() {
        // The extras here use the key code for the city code, unlike the cityCode key in
        // openWeatherLine. The weather snapshot is taken from the home fragment at call time.
        if (!VersionConfig.isAirMode()) {
            Intent(this, AirQualityActivity::class.java).apply {
                putExtra("city", city)
                putExtra("code", cityCode)
                putExtra("lon", lon)
                putExtra("lat", lat)
                putExtra("weatherHomeBean", weatherFragment.currentWeather())
                startActivity(this)
            }
            return
        }
        (fragments[2] as AirQualityFragment).run {
            setCityLocation(city, cityCode, lon, lat)
        }
        selectTab(2)
    }

    fun setFirstSelect(firstSelect: Boolean) {
        this.firstSelect = firstSelect
    }

    /** The calendar tab on the day [year]-[month]-[day]. */
    fun openCalendar(year: Int, month: Int, day: Int) {
        // Month and day are not zero-padded, so a single-digit month or day stays one character in
        // the string passed to DateHelper.parseDate and on to the calendar.
        val date = "$year-$month-$day"
        val calendarDay = CalendarDay(DateHelper.parseDate(date))
        // Builds the lunar and weekday labels from a CalendarDay parsed from the same date, then
        // switches to the calendar tab through updateCalendarDate.
        updateCalendarDate(date, "农历${calendarDay.lunarMonth}月${calendarDay.lunarDay}", "周${calendarDay.weekName}")
    }

    /** Today's almanac. */
    fun openLunarCalendar() {
        startActivity(Intent(this, NewLunarActivity::class.java))
    }

    fun openWeatherLine() {
        // Simple mode has no 15-day page, so the stored location and task go to
        // WeatherLineActivity; other modes just switch to index 1.
        if (VersionConfig.isSimpleMode()) {
            Intent(this, WeatherLineActivity::class.java).apply {
                putExtra("city", city)
                putExtra("cityCode", cityCode)
                putExtra("lon", lon)
                putExtra("lat", lat)
                putExtra("dailyTask", dailyTask)
                startActivity(this)
            }
        } else {
            selectTab(1)
        }
    }

    override fun enterLoadInterstitialAd(): Boolean = false

    /**
     * Only a true flag has an effect: it shows the home fragment's double-points dialog.
     */
    fun refreshWeather(refresh: Boolean) {
        if (refresh) {
            weatherFragment.showDoublePointDialog()
        }
    }

    /**
     * Drops the tab history and keeps only the page shown now.
     */
    override fun fromBack() {
        tabHistory.clear()
        tabHistory.add(mDataBinding.viewPager.getCurrentItem())
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun initDataObserver() {
    }

    override fun initVar() {
        //MainActivity设置不限制开屏跳过
        setAutoAdSkip(true)
        UserTimeUtil.setInstallTime()
        ClipboardMonitor.startMonitoring()
        // Runs during initVar, before the tabs are built.
        startNotificationService()
    }

    override fun initView() {
        // Must come first, because createTabView and the adapter both read the lists it fills.
        setupTabs()

        // 动态创建底部导航
        for (i in fragments.indices) {
            val tabView = createTabView(i)
            mDataBinding.tabContainer.addView(tabView)
        }
        // The adapter is not set yet and the pager reports item 0, so this call returns early. The
        // first tab's highlight comes from createTabView instead.
        selectTab(0)

        if (fragments.isNotEmpty()) {
            // Keeps every page alive off screen. ViewPager2 rejects a limit of 0, which is why the
            // list is checked for emptiness first.
            mDataBinding.viewPager.offscreenPageLimit = fragments.size
        }

        val adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = fragments.size

            // Returns the prebuilt instance instead of creating a new one, which is what lets
            // other methods reach pages through the fragments list.
            override fun createFragment(position: Int): Fragment = fragments[position]
        }
        //兼容第一次添加首页
        tabHistory.add(0)
        mDataBinding.viewPager.adapter = adapter
        // 禁用左右滑动
        mDataBinding.viewPager.isUserInputEnabled = false
        mDataBinding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateTabSelection(position)
                // 通知各页面当前选中的位置
                EventBus.getDefault().post(PageSelectEvent(position))
                // The first selection after setup skips the ad. Every later selection launches it,
                // and the callback then shows the recharge VIP dialog.
                if (!firstSelect) {
                    AdLauncher.launch(this@MainActivity) {
                        showRechargeVipDialog()
                    }
                }
                firstSelect = false
            }
        })
    }

    /**
     * Home is index 0 in every mode, so this cast to HomeContainerFragment holds whichever mode is
     * active.
     */
    fun showDailyTask(task: TaskCenterData.PointDailyTask) {
        selectTab(0)
        (fragments[0] as HomeContainerFragment)
            .showPointTask(task)
    }

    override fun loadData() {
        // Member info is fetched only for users bound to a phone or WeChat. The red packet check
        // runs for everyone, using the first-add-city flag from the launch intent.
        if (LoginManager.isBindMobile() || LoginManager.isBindWeChat()) {
            mViewModel.getMemberInfo()
        }
        NewUserRedPacketManager.checkNewUserRedPacket(
            this,
            intent.getBooleanExtra("first_into_add_city", false)
        )
    }

    /**
     * Uses EventBus's default POSTING mode, so it runs on the poster's thread, unlike the other
     * subscribers here, which run on MAIN. event.value is used directly as the page index.
     */
    @Subscribe
    fun mainCurrentEvent(event: ValueHolder) {
        selectTab(event.value)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBackHomeEvent(event: BackHomeEvent) {
        selectTab(0)
    }

    override fun onBackPressed() {
        val currentTime = SystemClock.elapsedRealtime()
        // The activity finishes only if the second press comes within 2000 ms. Presses at 10000 ms
        // and 11500 ms are 1500 ms apart, not over 2000, so finish runs. A second press at 12500
        // ms would show the toast again and restart the window.
        if (currentTime - lastBackPressTime > 2000) {
            ToastUtil.showShort("再按一次退出应用")
            lastBackPressTime = currentTime
            return
        }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleans up the shared red packet dialog and app-wide resources after the base teardown.
        NewUserRedPacketManager.dismissSharedDialog()
        AppReleaseManager.release()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccessEvent(event: LoginSuccessEvent) {
        // Reloads member info and returns to the home tab after a login.
        mViewModel.getMemberInfo()
        selectTab(0)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            // For an intent carrying listen_weather, reloads the home weather if its view model is
            // ready; otherwise it only switches to the home tab.
            if (it.getBooleanExtra("listen_weather", false)) {
                if (weatherFragment.isViewModelInitialized()) {
                    weatherFragment.reloadWeather()
                } else {
                    selectTab(0)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaySuccessEvent(event: PaySuccessEvent) {
        // Type 3 refreshes member info after a 500 ms delay posted on the decor view. Type 1
        // carries a WeChat auth code, which is used to log in only when the agreement flag is set;
        // the flag is then cleared. All other types are ignored.
        if (event.type == 3) {
            window.decorView.postDelayed({
                mViewModel.getMemberInfo()
            }, 500)
        } else if (event.type == 1) {
            // 判断用户是否已接受协议
            if (NewUserRedPacketManager.isAgreementAccepted()) {
                mViewModel.loginByWeChat(event.code)
                NewUserRedPacketManager.setAgreementAccepted(false)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val currentText = ClipboardMonitor.currentText()
        // Checked on each resume: the device id upgrade runs only when the clipboard text is
        // non-empty and differs from the last handled text.
        if (currentText.isNotEmpty()
            && currentText != ClipboardMonitor.lastHandledText()
        ) {
            mViewModel.upgradeDeviceId()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateSwitchEvent(event: UpdateSwitchEvent) {
        // 收到此事件时按当前页刷新底部 tab 的选中状态
        updateTabSelection(mDataBinding.viewPager.getCurrentItem())
    }

    override fun regEvent(): Boolean {
        return true
    }

    fun updateCalendarDate(
        date: String,
        lunarDate: String,
        weekDay: String,
    ) {
        if (VersionConfig.isSimpleMode()) {
            selectTab(1)
            (fragments[1] as CalendarFragment).apply {
                scheduleDateUpdate(date, lunarDate, weekDay)
            }
        } else if (VersionConfig.isAirMode()) {
            selectTab(3)
            (fragments[3] as CalendarFragment).apply {
                scheduleDateUpdate(date, lunarDate, weekDay)
            }
        } else {
            selectTab(2)
            (fragments[2] as CalendarFragment).apply {
                scheduleDateUpdate(date, lunarDate, weekDay)
            }
        }
    }

    /**
     * Index 3 is the task center in the default layout, CityCenterFragment in city mode and
     * CalendarFragment in air mode.
     */
    fun selectWelfare() {
        selectTab(3)
    }

    companion object
}
