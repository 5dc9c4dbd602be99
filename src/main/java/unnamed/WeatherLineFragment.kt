/*
 * Shows one city's daily weather detail page. It first fills the 15-day strip from cached JSON or
 * from a sync event, then asks the view model for one day's full weather, and renders that day,
 * the lunar almanac and the 40-day trend as those LiveData values arrive. The host sets the city
 * fields through setWeatherParams; they are saved and restored across recreation, and they feed
 * every loadDayWeather call and the 40-day screen intent. Scrolling near the bottom claims coins
 * through the view model, and selecting page 1 loads the two feed ad slots, the main one at most
 * every 30 seconds.
 */
package unnamed

import org.greenrobot.eventbus.Subscribe
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.chad.library.adapter.base.BaseQuickAdapter
import com.csxc.safeweather.R
import com.jallenia.ad.listener.FeedAdListener
import com.jallenia.ad.util.ReSplashHelper
import com.jallenia.base.data.bean.AirInfoBean
import com.jallenia.base.data.bean.HomeWeatherTotalData
import com.jallenia.base.data.bean.ReceiveGoldData
import com.jallenia.base.data.bean.SunInfoBean
import com.jallenia.base.data.bean.TaskCenterData
import com.jallenia.base.data.bean.TemperatureInfoBean
import com.jallenia.base.data.bean.WeatherDailyBeanV2
import com.jallenia.base.data.bean.WindInfoBean
import com.jallenia.base.manager.LoginManager
import com.jallenia.base.util.CacheUtil
import com.jallenia.base.util.UserTimeUtil
import com.jallenia.base.util.ViewUtil
import com.jallenia.weather.ui.main.MainActivity
import com.jallenia.weather.ui.weatherdetail.activity.FortyWeatherActivity
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.ThreadMode

/**
 * 天气详情 Fragment
 * 展示当日天气、空气质量、黄历、15日和40日天气预报
 */
class WeatherLineFragment : AdBaseFragment<WeatherViewModel, FragmentWeatherLineBinding>() {

    /**
     * Title text for tvCity and an extra for the 40-day screen. It is saved under "city" so a
     * recreated fragment keeps it.
     */
    private var city: String = ""
    /**
     * 0 means no city, and loadData then skips the cache lookup. Its decimal string is both the
     * preference key of the cached data and the code passed to loadDayWeather.
     */
    private var cityCode: Int = 0
    /**
     * Passed unchanged as a string to loadDayWeather and to the 40-day screen, like lat below.
     */
    private var lon: String = ""
    private var lat: String = ""
    /**
     * Only setWeatherParams sets this; it stays here until showDailyTaskIfNeeded hands it to the
     * view model.
     */
    private var pointTask: TaskCenterData.PointDailyTask? = null
    /**
     * The last sync event, kept so onSaveInstanceState can store it and onViewStateRestored can
     * replay it.
     */
    private var syncEvent: WeatherSyncEvent? = null

    /**
     * References to the views of the loaded ads. While secondAdView stays null, refreshAdIfStale
     * requests the second ad again. onDestroy clears both.
     */
    private var mainAdView: View? = null
    private var secondAdView: View? = null

    /**
     * elapsedRealtime of the last main ad request or render. Its starting value of 0 lets the
     * first refresh load at once.
     */
    private var lastAdTime: Long = 0L

    /**
     * Each field holds only the latest dialog of its kind, so onDestroy can dismiss it.
     */
    private var slideHintDialog: Dialog? = null
    private var fortyRewardDialog: Dialog? = null
    private var weatherChangeDialog: Dialog? = null

    private var adShown = false

    /**
     * Created in initView. The day observer, loadData and syncWeatherEvent all call it, so
     * initView must run first.
     */
    private lateinit var mRecent15Adapter: Recent15Adapter

    override fun getLayoutId(): Int = R.layout.fragment_weather_line

    override fun lazyLoadData() {}

    override fun initDataObserver() {
        // Runs for each new selected-day value and rebuilds the whole day panel from it.
        mViewModel.getCurrentDayWeather().observe(this) { weatherDaily ->
            mRecent15Adapter.notifyDataSetChanged()

            // 更新当日天气
            mDataBinding.tvWeather.text = AqiLevel.getSkyconTextByNum(weatherDaily.morningSkyconNum)
            val tempBean = TemperatureInfoBean().apply {
                max = weatherDaily.maxTemperature
                min = weatherDaily.minTemperature
            }
            // The minimum comes first, so min 12 and max 20 show "12~20°".
            mDataBinding.tvTemperature.text = "${tempBean.min}~${tempBean.max}°"

            // The icon uses the afternoon sky code, while the text above uses the morning code.
            val sky = AqiLevel.getSkycon(weatherDaily.afternoonSkyconNum)
            AqiLevel.setWeatherIcon(mDataBinding.ivWeather, sky.name)

            // 更新空气质量
            val airInfo = AirInfoBean().apply {
                aqi = weatherDaily.airQualityNum
                aqiEnum = weatherDaily.airQuality
                description = AqiLevel.getAqiText(weatherDaily.airQuality)
            }
            mDataBinding.tvAirQuality.text = "空气质量：${airInfo.description} ${airInfo.aqi}"

            // 更新风力风向
            val windBean = WindInfoBean().apply {
                maxSpeed = weatherDaily.maxWind.toString()
                minSpeed = weatherDaily.minWind.toString()
                directionDesc = AqiLevel.getWindDesc(weatherDaily.windDescNum)
            }
            mDataBinding.tvWindDirection.text = windBean.directionDesc
            val maxSpeed = windBean.maxSpeed
            val minSpeed = windBean.minSpeed
            // The comparisons are between the strings made by toString. Max 3 and min 0 give "3级",
            // both 0 give "微风", and min 2 with max 4 gives "2~4级".
            mDataBinding.tvWindLevel.text = when {
                "0" == maxSpeed && "0" == minSpeed -> "微风"
                "0" == maxSpeed && "0" != minSpeed -> "${minSpeed}级"
                "0" != maxSpeed && "0" == minSpeed -> "${maxSpeed}级"
                else -> "$minSpeed~${maxSpeed}级"
            }
            mDataBinding.tvHumidity.text = "${weatherDaily.humidity}%"

            // 紫外线
            mDataBinding.tvUltraviolet.text = weatherDaily.ultraviolet

            // 气压
            mDataBinding.tvPressure.text = "${weatherDaily.pressure}hPa"
            // 能见度
            mDataBinding.tvVisibility.text = "${weatherDaily.visibility}km"

            // 日出日落
            val sunBean = SunInfoBean().apply {
                sunset = weatherDaily.sunSet
                sunrise = weatherDaily.sunRise
            }
            mDataBinding.tvSunTime.text = "${sunBean.sunrise}～${sunBean.sunset}"

            // 未来天气趋势
            val dateRecentList = weatherDaily.futureWeatherList
            // The day counts as current only when its index in the 15-day list is 1, the same
            // index loadData requests first. indexOf matches by equals, and a day not found yields
            // -1, which is not current.
            val isCurrentDay = mViewModel.getWeatherDaily().value!!.weatherDailyList.indexOf(weatherDaily) == 1
            // A new adapter and layout manager are built on every update, carrying that day's top
            // values.
            val adapter = FutureWeatherAdapter(dateRecentList, isCurrentDay)
            mDataBinding.rvFutureWeather.apply {
                layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
                adapter.setMaxTop(weatherDaily.maxTop)
                adapter.setMinTop(weatherDaily.minTop)
                mDataBinding.rvFutureWeather.adapter = adapter
            }

            // Hides the whole trend section when the future list is empty.
            mDataBinding.layoutFutureWeather.visibility = if (weatherDaily.futureWeatherList.size > 0) View.VISIBLE else View.GONE

        }

        // 黄历信息
        mViewModel.getLunarDate().observe(this) { lunarDate ->
            mDataBinding.tvDate.text = "${lunarDate.month}月${lunarDate.day}日"
            // The lunar month and day are joined with no separator.
            mDataBinding.tvLunarDate.text = lunarDate.lunarMonth + lunarDate.lunarDay
            mDataBinding.tvYi.text = YiJiProvider.formatItems(lunarDate.yi)
            mDataBinding.tvJi.text = YiJiProvider.formatItems(lunarDate.ji)
        }

        // 40天趋势
        mViewModel.getFortyDayTrend().observe(this) { fortyDayTrendBean ->
            mDataBinding.includeFortyDay.tvDropTemp.text = if (fortyDayTrendBean.dropTempDay == 0) {
                "平均温度"
            } else {
                "${fortyDayTrendBean.dropTempDay}天降温"
            }
            mDataBinding.includeFortyDay.tvRainDay.text = if (fortyDayTrendBean.rainDay == 0) {
                "无雨雪天"
            } else {
                "${fortyDayTrendBean.rainDay}天降雨"
            }

        }

        // Checks the daily coin task once the observers are set; onResume checks it again.
        showDailyTaskIfNeeded()
    }

    /**
     * These keys must match the ones read in onViewStateRestored.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The cast on restore relies on WeatherSyncEvent being Serializable, which putSerializable
        // already requires here.
        outState.putSerializable("eventData", syncEvent)
        outState.putInt("cityCode", cityCode)
        outState.putString("city", city)
        outState.putString("lon", lon)
        outState.putString("lat", lat)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The bundle is null on first creation, so the fields keep the values from
        // setWeatherParams.
        if (savedInstanceState != null) {
            city = savedInstanceState.getString("city", "")
            cityCode = savedInstanceState.getInt("cityCode")
            lon = savedInstanceState.getString("lon", "")
            lat = savedInstanceState.getString("lat", "")
            // The event is replayed after the city fields are restored, because syncWeatherEvent
            // reads cityCode, lon and lat to request the day.
            syncEvent = savedInstanceState.getSerializable("eventData") as WeatherSyncEvent?
            syncEvent?.let { syncWeatherEvent(it) }
        }
    }

    /**
     * Builds the 15-day adapter before any data arrives, since loadData and sync events call
     * setList on it.
     */
    override fun initView() {
        // 状态栏配置
        ImmersionBar.with(this)
            .titleBar(mDataBinding.tvCity)
            .init()

        // 15天预报
        mRecent15Adapter = Recent15Adapter(ArrayList())
        mDataBinding.rvRecent15.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
        mDataBinding.rvRecent15.adapter = mRecent15Adapter
        // The tapped position is used as the day index for loadDayWeather.
        mRecent15Adapter.setOnItemClickListener { adapter, view, position -> onRecentItemClick(adapter, view, position) }

        setupClickListeners()

        // 40天趋势背景透明
        mDataBinding.includeFortyDay.layoutFortyRoot.setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Reads the JSON cached under the cityCode string. A zero code, an empty string or a null
     * parse result each end the method without changing anything.
     */
    override fun loadData() {
        super.loadData()
        val cityId = cityCode
        if (cityId != 0) {
            val jsonPlaces = CacheUtil.getSharedPreferences(cityId.toString())
            if (!TextUtils.isEmpty(jsonPlaces)) {
                val homeWeatherTotalData = Gson().fromJson(jsonPlaces, HomeWeatherTotalData::class.java)
                if (homeWeatherTotalData != null) {
                    // Starts a fresh list that holds only morningSkyconNum per day, with every
                    // other field left at its default. syncWeatherEvent builds it the same way.
                    mViewModel.getWeatherDaily().value = WeatherDailyBeanV2()
                    mViewModel.getWeatherDaily().value?.weatherDailyList = ArrayList()
                    for (itemWeatherDailyBean in homeWeatherTotalData.weatherHomeBean.weatherDailyList) {
                        val itemWeatherDailyBeanV2 = WeatherDailyBeanV2.ItemWeatherDailyBeanV2()
                        itemWeatherDailyBeanV2.morningSkyconNum = itemWeatherDailyBean.morningSkyconNum
                        val itemWeatherDaily = mViewModel.getWeatherDaily().value?.weatherDailyList
                        itemWeatherDaily!!.add(itemWeatherDailyBeanV2)
                    }
                    // The strip receives these bare items, while the selected day's full data
                    // comes from loadDayWeather below.
                    mRecent15Adapter.setList(mViewModel.getWeatherDaily().value?.weatherDailyList)
                    // Setting this value fires the 40-day trend observer.
                    mViewModel.getFortyDayTrend().value = homeWeatherTotalData.fortyDayTrendBean

                    // 绑定标题
                    mDataBinding.tvCity.text = city
                    // Requests day index 1, the index the day observer treats as the current day.
                    mViewModel.loadDayWeather(cityCode.toString(), lon, lat, 1)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Returns early during a re-splash, skipping both the resume date and the task check.
        if (ReSplashHelper.isReSplash()) return
        getAdActivity().setLastResumeDate(DateHelper.currentDate())
        showDailyTaskIfNeeded()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses any dialog still referenced so none outlives the fragment.
        slideHintDialog?.dismiss()
        fortyRewardDialog?.dismiss()
        weatherChangeDialog?.dismiss()
        mainAdView = null
        secondAdView = null
    }

    /**
     * Delivered on the main thread because it changes view visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdSwitchEvent(event: AdSwitchEvent) {
        // Shows or hides both ad slots together.
        if (event.showAd) {
            ViewUtil.show(mDataBinding.llAdContent)
            ViewUtil.show(mDataBinding.llAdContent2)
            adShown = true
        } else {
            ViewUtil.hide(mDataBinding.llAdContent)
            ViewUtil.hide(mDataBinding.llAdContent2)
        }
    }

    @Subscribe
    fun pageSelectEvent(event: PageSelectEvent) {
        // Only position 1 refreshes the ads; other positions do nothing.
        if (event.position == 1) {
            refreshAdIfStale()
        }
    }

    /**
     * Does the same rebuild as loadData, but takes the list and 40-day trend from the event
     * instead of the cache. It stores the event so that saved state can replay it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun syncWeatherEvent(event: WeatherSyncEvent) {
        this@WeatherLineFragment.syncEvent = event
        mViewModel.getWeatherDaily().value = WeatherDailyBeanV2()
        mViewModel.getWeatherDaily().value?.weatherDailyList = ArrayList()
        for (itemWeatherDailyBean in event.dailyList) {
            val itemWeatherDailyBeanV2 = WeatherDailyBeanV2.ItemWeatherDailyBeanV2()
            itemWeatherDailyBeanV2.morningSkyconNum = itemWeatherDailyBean.morningSkyconNum
            val itemWeatherDaily = mViewModel.getWeatherDaily().value?.weatherDailyList
            itemWeatherDaily!!.add(itemWeatherDailyBeanV2)
        }
        mRecent15Adapter.setList(mViewModel.getWeatherDaily().value?.weatherDailyList)
        mViewModel.getFortyDayTrend().value = event.fortyDayTrend

        // 绑定标题
        mDataBinding.tvCity.text = city
        mViewModel.loadDayWeather(cityCode.toString(), lon, lat, 1)
    }

    override fun regEvent(): Boolean = true

    fun setSecondAdView(adView: View?) {
        this.secondAdView = adView
    }

    fun setMainAdView(adView: View?) {
        this.mainAdView = adView
    }

    /**
     * On a dislike choice, the ad's container is emptied and hidden. Without an activity, no
     * callback is set.
     */
    private fun setAdDislike(ad: TTFeedAd, feedContainer: ViewGroup) {
        val act = activity ?: return

        ad.setDislikeCallback(act, object : TTAdDislike.DislikeInteractionCallback {
            override fun onShow() {}

            override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                feedContainer.removeAllViews()
                ViewUtil.hide(feedContainer)
            }

            override fun onCancel() {}
        })
    }

    /**
     * Only the position is used; it selects which day loadDayWeather fetches.
     */
    private fun onRecentItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        mViewModel.loadDayWeather(cityCode.toString(), lon, lat, position)
    }

    /**
     * Tracks the click, then opens the calendar at the lunar value's year, month and day. Nothing
     * opens before the lunar value has arrived.
     */
    private fun onCalendarClick(view: View) {
        ClickTracker.trackClick(view)
        val lunar = mViewModel.getLunarDate().value
        if (lunar != null) {
            // The calendar is a tab of MainActivity; hosted by WeatherLineActivity there is none.
            val mainActivity = requireActivity() as? MainActivity
            mainActivity?.openCalendar(lunar.year, lunar.month, lunar.day)
        }
    }

    /**
     * Uses the same lunar guard and host cast, but showCalendar is given no date.
     */
    private fun onMemberCalendarClick(view: View) {
        ClickTracker.trackClick(view)
        val lunar = mViewModel.getLunarDate().value
        if (lunar != null) {
            val mainActivity = requireActivity() as? MainActivity
            mainActivity?.showCalendar()
        }
    }

    /**
     * Does the same as onCalendarClick; it is bound to the almanac row when the calendar tab is
     * disabled.
     */
    private fun onDateClick(view: View) {
        ClickTracker.trackClick(view)
        val lunar = mViewModel.getLunarDate().value
        if (lunar != null) {
            val mainActivity = requireActivity() as? MainActivity
            mainActivity?.openCalendar(lunar.year, lunar.month, lunar.day)
        }
    }

    /**
     * Members open the 40-day screen at once. Others open it only if the stored date equals
     * today's; otherwise they get the reward dialog.
     */
    private fun onFortyClick(view: View) {
        ClickTracker.trackClick(view)

        if (LoginManager.isMember()) {
            openFortyWeather()
            return
        }

        val currentDay = DateHelper.currentDate()
        // Holds the date written by the reward callback in showFortyRewardDialog.
        val lastViewDay = CacheUtil.getSharedPreferences("last_forty_time")

        // 当日已看过激励视频则直接打开
        if (currentDay == lastViewDay) {
            openFortyWeather()
        } else {
            showFortyRewardDialog()
        }
    }

    /**
     * The date is stored only inside the callback passed to showRewardVideo, which then opens the
     * screen, so dismissing the dialog without that callback grants nothing.
     */
    private fun showFortyRewardDialog() {
        fortyRewardDialog = DialogHelper.showCommonDialog(
            requireActivity(),
            des = "观看完整视频，播放完成，就可以免费查看40日天气预报（当日有效）",
            rightString = "观看视频",
            onOK = { dialog ->
                dialog.dismiss()
                AnalyticsManager.trackEvent("see_forty_reward")
                AdLauncher.showRewardVideo(getAdActivity(), true, {
                    CacheUtil.updateSharedPreferences("last_forty_time", DateHelper.currentDate())
                    openFortyWeather()
                })
            },
            showStyle = 1
        )
    }

    /**
     * Passes the current city fields as extras named city, code, lat and lon.
     */
    private fun openFortyWeather() {
        AnalyticsManager.trackEvent("fifteen_weather_life_index")
        val intent = Intent(requireContext(), FortyWeatherActivity::class.java)
        intent.putExtra("city", city)
        intent.putExtra("code", cityCode)
        intent.putExtra("lat", lat)
        intent.putExtra("lon", lon)
        requireContext().startActivity(intent)
    }

    private fun setupClickListeners() {
        mDataBinding.llCalendar.setOnClickListener { onCalendarClick(it) }

        // The choice is made once at setup, so a config change takes effect only when the view is
        // set up again.
        if (AdConfig.getInstance().isCalendarTabEnabled()) {
            mDataBinding.llAlmanac.setOnClickListener { onMemberCalendarClick(it) }
        } else {
            mDataBinding.llAlmanac.setOnClickListener { onDateClick(it) }
        }

        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.icon_arrow_gray)
        // setCompoundDrawables uses the bounds already on the drawable, so without these bounds
        // the arrow would have zero size.
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        mDataBinding.includeFortyDay.tvFortyMore.setCompoundDrawables(null, null, drawable, null)
        mDataBinding.includeFortyDay.tvFortyMore.setOnClickListener { onFortyClick(it) }

        mDataBinding.scrollView.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
                onScrollChanged(view, scrollX, scrollY, oldScrollX, oldScrollY)
            }
        )
    }

    private fun onScrollChanged(view: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // This fires once the bottom of the content is within 100 px of the view's bottom. For
        // example, content 2000 in a view of 800 qualifies from scrollY 1100. It runs on every
        // scroll event there, so canReceiveGold is the only guard against repeated claims.
        if (view.getChildAt(0).measuredHeight - view.measuredHeight - scrollY <= 100) {
            if (mViewModel.canReceiveGold()) {
                // With a point task, the view model's gold params are sent as they are. Without
                // one, only earn users claim, with type set to 4 first.
                if (mViewModel.hasPointTask()) {
                    mViewModel.receiveGold(mViewModel.getGoldParams()) { receiveGoldData ->
                        showWeatherChangeDialog(receiveGoldData)
                    }
                } else if (UserTimeUtil.isEarnUser()) {
                    mViewModel.getGoldParams().type = 4
                    mViewModel.receiveGold(mViewModel.getGoldParams()) { receiveGoldData ->
                        showWeatherChangeDialog(receiveGoldData)
                    }
                }
            }
        }
    }

    /**
     * The main slot and the second slot are checked independently, so one call can load both.
     */
    private fun refreshAdIfStale() {
        // 距上次加载满 30 秒才刷新主广告
        if (SystemClock.elapsedRealtime() - lastAdTime >= 30000L) {
            loadMainAd()
        }
        // The second slot reloads only while no view is recorded for it, and loadFeedAd applies
        // its own guard as well.
        if (secondAdView == null) {
            loadFeedAd()
        }
    }

    /**
     * The dialog's button plays a reward video. When its callback runs and the dialog is still
     * open, the double claim uses the secret from data and its result opens another dialog of this
     * kind, replacing the reference.
     */
    private fun showWeatherChangeDialog(data: ReceiveGoldData) {
        weatherChangeDialog = DialogHelper.showGoldDialog(
            getAdActivity(), data, "查看天气变化",
            { dialog ->
                AdLauncher.showRewardVideo(getAdActivity(), false, {
                    // Skips the double claim if the dialog was already closed when the video
                    // callback ran.
                    if (dialog.isShowing) {
                        dialog.dismiss()
                        mViewModel.receiveDoubleGold(data.doublePointSecret) { receiveGoldData ->
                            showWeatherChangeDialog(receiveGoldData)
                        }
                    }
                })
            }
        )
    }

    /**
     * Needs both canReceiveGold and a held task. canReceiveGold is checked again after the task is
     * handed over, and the slide hint shows only if it still holds.
     */
    private fun showDailyTaskIfNeeded() {
        if (mViewModel.canReceiveGold()) {
            pointTask?.let { task ->
                mViewModel.setTaskShown(true)
                mViewModel.setPointTask(task)
                if (mViewModel.canReceiveGold()) {
                    slideHintDialog = DialogHelper.showNoticeDialog(
                        requireActivity(),
                        "上滑查看“天气变化”\n即可获得金币"
                    )
                }
            }
        }
    }

    private fun loadFeedAd() {
        // The tag holds the request time. Any positive tag stops the request, and this file never
        // clears it, so the second slot is requested at most once per view.
        if (mDataBinding.llAdContent2.tag != null) {
            val loadAdTime = mDataBinding.llAdContent2.tag as Long
            if (loadAdTime > 0) return
        }
        mDataBinding.llAdContent2.tag = SystemClock.elapsedRealtime()

        AdLauncher.showFeedAd(this, mDataBinding.llAdContent2, object : FeedAdListener {
            override fun onSingleLoaded(ad: TTFeedAd) {
                val feedContainer = mDataBinding.llAdContent2
                setSecondAdView(ad.adView)
                feedContainer.removeAllViews()
                ViewUtil.removeFromParent(ad.adView)
                feedContainer.addView(ad.adView)
                ViewUtil.show(feedContainer)
                setAdDislike(ad, feedContainer)
            }

            override fun onLocalSingleLoaded(adView: View) {
                super.onLocalSingleLoaded(adView)
                val feedContainer = mDataBinding.llAdContent2
                setSecondAdView(adView)
                feedContainer.removeAllViews()
                ViewUtil.removeFromParent(adView)
                feedContainer.addView(adView)
                ViewUtil.show(feedContainer)
            }
        })
    }

    /**
     * The time is stamped at request and again on render, so the 30-second wait counts from the
     * later of the two.
     */
    private fun loadMainAd() {
        lastAdTime = SystemClock.elapsedRealtime()

        AdLauncher.showFeedAd(this, mDataBinding.llAdContent, object : FeedAdListener {
            // Each SDK ad is detached from any old parent, placed alone in the container, shown,
            // and wired for dislike. Local ads get the same handling without dislike.
            override fun onSingleLoaded(ad: TTFeedAd) {
                val feedContainer = mDataBinding.llAdContent
                setMainAdView(ad.adView)
                feedContainer.removeAllViews()
                ViewUtil.removeFromParent(ad.adView)
                feedContainer.addView(ad.adView)
                ViewUtil.show(feedContainer)
                setAdDislike(ad, feedContainer)
            }

            override fun onLocalSingleLoaded(adView: View) {
                super.onLocalSingleLoaded(adView)
                val feedContainer = mDataBinding.llAdContent
                setMainAdView(adView)
                feedContainer.removeAllViews()
                ViewUtil.removeFromParent(adView)
                feedContainer.addView(adView)
                ViewUtil.show(feedContainer)
            }

            override fun onRenderSuccess(adView: View) {
                lastAdTime = SystemClock.elapsedRealtime()
            }
        })
    }

    /**
     * The host calls this before loadData, which needs a non-zero code to read the cache.
     */
    fun setWeatherParams(city: String, code: Int, lon: String, lat: String, task: TaskCenterData.PointDailyTask?) {
        this.city = city
        this.cityCode = code
        this.lon = lon
        this.lat = lat
        this.pointTask = task
        // A null task leaves the flag unchanged; this method never clears it. Before the view
        // exists (WeatherLineActivity) the view model is not made yet: showDailyTaskIfNeeded
        // hands the task on then.
        if (task != null && isViewModelInitialized()) {
            mViewModel.setHasPointTask(true)
        }
    }

    companion object {
        /**
         * Gives the fragment an empty arguments bundle; the city data comes through
         * setWeatherParams.
         */
        fun create(): WeatherLineFragment {
            val weatherLineFragment = WeatherLineFragment()
            weatherLineFragment.arguments = Bundle()
            return weatherLineFragment
        }
    }
}
