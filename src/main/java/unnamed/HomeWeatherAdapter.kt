/*
 * Binds the home weather screen as a multi-type list. convert sends each item, by its itemType, to
 * one of seven bind methods. These read the shared weatherData snapshot and wire clicks, most of
 * which cast context to MainActivity to start activities. Three feed ad slots share one pattern:
 * bindAdCard records the slot's container and puts back any cached ad view, while refreshAds
 * (throttled through lastAdTime) runs loaders whose callbacks cache the new view and place it in
 * the recorded container. weatherData should be set before binding, and context must be a
 * MainActivity that is also an AdActivityHost and a LifecycleOwner, or the casts throw.
 */
package unnamed

import org.greenrobot.eventbus.EventBus
import android.content.Intent
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.csxc.safeweather.R
import com.jallenia.ad.listener.FeedAdListener
import com.jallenia.base.constants.Constants
import com.jallenia.base.data.bean.HomeWeatherItemData
import com.jallenia.base.data.bean.HomeWeatherTotalData
import com.jallenia.base.data.bean.LifeInfoBean
import com.jallenia.base.manager.LoginManager
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.MMKVUtil
import com.jallenia.base.util.TimeUtil
import com.jallenia.base.util.ToastUtil
import com.jallenia.base.util.Utils
import com.jallenia.base.util.ViewUtil
import com.jallenia.weather.AdActivityHost
import com.jallenia.weather.ui.calendar.activity.SmartLotActivity
import com.jallenia.weather.ui.earn.activity.PrizeDetailActivity
import com.jallenia.weather.ui.earn.activity.RemoveRedActivity
import com.jallenia.weather.ui.main.MainActivity
import com.jallenia.weather.ui.other.activity.AdVideoActivity
import com.jallenia.weather.ui.tool.activity.NewFeedBackActivity
import com.jallenia.weather.ui.weatherdetail.activity.LifeDetailActivity
import com.jallenia.weather.ui.weatherdetail.activity.WeatherDetailActivity
import com.jallenia.weather.ui.weatherdetail.activity.WeatherWarningActivity
import com.jallenia.weather.ui.web.WebViewActivity
import com.umeng.analytics.MobclickAgent

/**
 * Item layouts in init and the branches in convert use the same itemType numbers, 0 to 6, so a new
 * card type needs both an addItemType call and a convert branch.
 */
class HomeWeatherAdapter(private val fragmentManager: FragmentManager) :
    BaseMultiItemQuickAdapter<HomeWeatherItemData, BaseViewHolder>() {
        /**
         * The top card calls onRefresh when the rain notice row is clicked. That click handler is
         * only set when the daily list has more than two entries.
         */
        interface OnRefreshListener{
            fun onRefresh()
        }


    // 接口回调：用于通知外部跳转“四十天气”页面
    private var fortyWeatherListener: OnFortyWeatherListener? = null

    /**
     * Called from the textView2 click in the forty-day card. If no listener has been set, that
     * click does nothing.
     */
    interface OnFortyWeatherListener {
        fun onFortyWeatherClick()
    }

    /**
     * Holds the last forty-day ad view that loaded, so that bindAdCard can put it back when its
     * row is rebound. The dislike callback sets it to null so it is not shown again.
     */
    var fortyAdView: View? = null
    /**
     * Container captured when the position-4 ad row was last bound. Until that happens it is null,
     * and loadFortyAd still caches the view but has nowhere to add it.
     */
    var fortyAdLayout: LinearLayout? = null
    /**
     * Every bind method reads this snapshot. When it or the bean a card needs is null, that card
     * keeps only its static click listeners and shows no data.
     */
    var weatherData: HomeWeatherTotalData? = null

    /**
     * The nested adapters here and below are recreated on each bind of their card, so these fields
     * only point at the adapters of the latest bind.
     */
    private var timeWeatherAdapter: TimeWeatherAdapter? = null
    private var chartAdapter: DailyAdapter? = null
    private var dailyListAdapter: DetailAdapter? = null
    private var lifeAdapter: LifeAdapter? = null
    /**
     * Kept so the next forecast bind can remove observers left by the previous one before it
     * creates a new LiveData.
     */
    private var showChartData: MutableLiveData<Boolean>? = null

    // --- 广告相关缓存字段 ---
    // 1. 小工具广告
    var toolsAdLayout: LinearLayout? = null
    /**
     * Cached tools ad view. It is filled by loadToolsAd, put back by bindAdCard and cleared by the
     * dislike callback.
     */
    var toolsAdView: View? = null

    // 2. 第 7 位广告
    var sunnyAdLayout: LinearLayout? = null
    /**
     * Cached sunrise/sunset-slot ad view, handled the same way as toolsAdView, with loadSunnyAd
     * and position 7.
     */
    var sunnyAdView: View? = null

    // 3. 广告刷新时间戳
    var lastAdTime: Long = 0

    /**
     * Receives the rain notice click from bindTopCard. If no listener is set, the click has no
     * effect.
     */
    private var refreshListener: OnRefreshListener? = null

    /**
     * Registers one layout per itemType. The numbers must match the values
     * HomeWeatherItemData.itemType carries and the branches in convert.
     */
    init {
        addItemType(0, R.layout.item_weather_top)
        addItemType(1, R.layout.item_tools_ad)
        addItemType(2, R.layout.item_weather_time_weather)
        addItemType(3, R.layout.item_weather_fifteen_weather)
        addItemType(4, R.layout.item_weather_forty_weather)
        addItemType(5, R.layout.item_weather_life)
        addItemType(6, R.layout.item_sunny_weather)
    }

    /**
     * Replaces any earlier listener. Only one forty-day listener is held at a time.
     */
    fun setToFortyWeatherListener(toFortyWeatherListener: OnFortyWeatherListener) {
        fortyWeatherListener = toFortyWeatherListener
    }

    /**
     * Replaces any earlier listener. Only one refresh listener is held at a time.
     */
    fun setOnRefreshListener(listener: OnRefreshListener) {
        refreshListener = listener
    }

    /**
     * Dispatches only on itemType. Any type outside 0 to 6 binds nothing.
     */
    override fun convert(holder: BaseViewHolder, item: HomeWeatherItemData) {
        when (item.itemType) {
            0 -> bindTopCard(holder)
            1 -> bindAdCard(holder, item)
            2 -> bindTimeWeatherCard(holder)
            3 -> bindForecastCard(holder)
            4 -> bindFortyDayCard(holder)
            5 -> bindLifeCard(holder)
            6 -> bindSunnyCard(holder)
        }
    }
    // --- 提供一个方法，允许宿主（Activity/Fragment）触发广告刷新 ---
    fun refreshAds() {
        // elapsedRealtime counts from boot and keeps running through sleep, so wall-clock changes
        // do not affect the throttle.
        val nowTime = SystemClock.elapsedRealtime()
        // Refreshes are skipped within 30 * 1000 = 30000 ms of lastAdTime. For example, with
        // lastAdTime at 100000 a call at 120000 returns, and one at 130000 goes on. Only
        // loadToolsAd writes lastAdTime.
        if (nowTime - lastAdTime < 30 * 1000) return

        // Each loader runs in its own synchronized(this) block, in the order tools, forty, then
        // sunny. Because the tools loader goes first, it stamps lastAdTime before the other two
        // requests start.
        synchronized(this) { loadToolsAd() }
        // 刷新四十天气广告
        synchronized(this) { loadFortyAd() }

        synchronized(this) { loadSunnyAd() }
    }

    // --- 提供一个方法，允许宿主手动隐藏广告容器 ---
    fun hideAdLayouts() {
        // Only affects containers that bindAdCard has already captured. The cached ad views stay
        // inside them, so showAdLayouts can show them again as they are.
        toolsAdLayout?.let { ViewUtil.hide(it) }
        fortyAdLayout?.let { ViewUtil.hide(it) }
        sunnyAdLayout?.let { ViewUtil.hide(it) }
    }

    /**
     * Shows the same captured containers again. A container that was never bound stays null and is
     * skipped.
     */
    fun showAdLayouts() {
        toolsAdLayout?.let { ViewUtil.show(it) }
        fortyAdLayout?.let { ViewUtil.show(it) }
        sunnyAdLayout?.let { ViewUtil.show(it) }
    }

    /**
     * Sets the click listeners first, then fills text from weatherData, then applies the earn
     * switch last. The earn switch therefore decides the final visibility of its four buttons,
     * whatever earlier steps set.
     */
    private fun bindTopCard(holder: BaseViewHolder) {
        holder.getView<View>(R.id.quality_layout).setOnClickListener {
            AnalyticsManager.trackEvent("home_air_quality")
            openAirQuality()
        }

        holder.getView<View>(R.id.iv_feedback).setOnClickListener {
            AnalyticsManager.trackEvent("home_feedback")
            val intent = Intent(context, NewFeedBackActivity::class.java)
            (context as MainActivity).startActivity(intent)
        }

        holder.getView<View>(R.id.ll_to_line).setOnClickListener {
            AnalyticsManager.trackEvent("fifteen_weather_life_index")
            (context as MainActivity).openWeatherLine()
        }

        // The close button is shown first and then hidden for payment or temporary members. A
        // recycled holder therefore always ends in the state the current membership calls for.
        holder.setVisible(R.id.ad_layout, true)
        holder.setVisible(R.id.ad_close_btn, true)
        if (LoginManager.isPaymentMember() || LoginManager.isTemporaryMember()){
            holder.setVisible(R.id.ad_close_btn, false)
        }
        // If no sign-in has been stored, the default is 0L. sign_btn is gone only when the stored
        // time falls on today.
        val lastSignInTime = MMKVUtil.get("last_sign_in_time", 0L) as Long
        holder.setGone(R.id.sign_btn, TimeUtil.isToday(lastSignInTime))

        holder.getView<View>(R.id.sign_btn).setOnClickListener {
            (context as MainActivity).refreshWeather(true)
        }
        holder.getView<View>(R.id.luck_btn).setOnClickListener {
            val intent = Intent(context, SmartLotActivity::class.java)
            (context as MainActivity).startActivity(intent)
        }

        // luck_btn is hidden here when full features are off. The earn check below can hide it as
        // well.
        if (!AdConfig.getInstance().isFullFeatureEnabled()) {
            holder.getView<View>(R.id.luck_btn).visibility = View.GONE
        }
        holder.getView<View>(R.id.get_phone_btn).setOnClickListener {
            val intent = Intent(context, PrizeDetailActivity::class.java)
            (context as MainActivity).startActivity(intent)
        }

        holder.getView<View>(R.id.red_pack_btn).setOnClickListener {
            val intent = Intent(context, RemoveRedActivity::class.java)
            (context as MainActivity).startActivity(intent)
        }

        holder.getView<View>(R.id.video_btn).setOnClickListener {
            val intent = Intent(context, AdVideoActivity::class.java)
            (context as MainActivity).startActivity(intent)
        }

        // Posts a RemoveAdEvent on the default EventBus. Whatever subscribers are registered there
        // decide what happens next.
        holder.getView<View>(R.id.ad_close_btn).setOnClickListener {
            EventBus.getDefault().post(RemoveAdEvent())
        }
        holder.getView<View>(R.id.tv_temperature).setOnClickListener {
            openWeatherDetails()
        }

        holder.getView<TextView>(R.id.tv_notice).setOnClickListener {
            AnalyticsManager.trackEvent("home_lightning_warning")
            openWeatherWarning()
        }

        // Everything inside needs weatherHomeBean. Without it, the text views keep whatever the
        // layout or an earlier bind left in them.
        weatherData?.weatherHomeBean?.let { bean ->
            val weather = bean.realtimeData

            holder.setText(R.id.tv_temperature, weather.temperature)

            holder.setText(com.jallenia.ad.R.id.tv_desc, AqiLevel.getSkyconText(weather.skycon))
            holder.setText(R.id.tv_quality, AqiLevel.getAqiText(weather.aqiEnum))

            holder.setText(R.id.tv_weather_today, AqiLevel.getSkyconText(weather.skycon))
            AqiLevel.setWeatherIcon(holder.getView(R.id.iv_weather), weather.skycon)

            // A windSpeed of 3 gives "3级". A speed of 0 or below falls back to the "微风" text.
            val windLevel = if (weather.windSpeed > 0) "${weather.windSpeed}级" else "微风"
            holder.setText(R.id.wind, weather.windDirection)
            holder.setText(R.id.wind_level, windLevel)

            holder.setText(R.id.wet_level, weather.humidity)

            // The warning label is shown only when alertShortTitle is not empty. Clicking it opens
            // WeatherWarningActivity through openWeatherWarning.
            if (weather.alertShortTitle.isEmpty()) {
                holder.setVisible(R.id.tv_notice, false)
            } else {
                holder.setVisible(R.id.tv_notice, true)
                holder.setText(R.id.tv_notice, weather.alertShortTitle)
            }

            // The rain notice row is hidden when skyconDescription is null or empty. Otherwise it
            // shows that description.
            if (TextUtils.isEmpty(weather.skyconDescription)) {
                holder.setVisible(R.id.rl_rain_notice, false)
            } else {
                holder.setVisible(R.id.rl_rain_notice, true)
                holder.setText(R.id.tv_rain_status, weather.skyconDescription)
            }

            val list = bean.weatherDailyList
            // Needs at least three entries: index 1 is treated as today and index 2 as tomorrow,
            // and index 0 is not read here. With two or fewer entries, the today/tomorrow views
            // and the rain-row click are left unset.
            if (list.size > 2) {
                val today = list[1]
                val tomorrow = list[2]

                val tomorrowMorningDesc = AqiLevel.getSkyconTextByNum(tomorrow.morningSkyconNum)
                val tomorrowAfternoonDesc = AqiLevel.getSkyconTextByNum(tomorrow.afternoonSkyconNum)
                // When tomorrow's morning and afternoon texts differ, they are joined with "转".
                // When they match, the single text is used.
                val tomorrowWeatherDesc = if (tomorrowMorningDesc != tomorrowAfternoonDesc) {
                    tomorrowMorningDesc + "转" + tomorrowAfternoonDesc
                } else {
                    tomorrowMorningDesc
                }
                // If min and max are equal, only one value is shown: 20 and 20 give "20°C", while
                // 12 and 20 give "12/20°C". The same rule is applied to tomorrow below.
                holder.setText(
                    R.id.tv_temperature_section,
                    if (today.minTemperature == today.maxTemperature)
                        "${today.maxTemperature}°C"
                    else
                        "${today.minTemperature}/${today.maxTemperature}°C"
                )

                holder.setText(R.id.tv_weather_next, tomorrowWeatherDesc)
                holder.setText(
                    R.id.tv_temperature_next,
                    if (tomorrow.minTemperature == tomorrow.maxTemperature)
                        "${tomorrow.maxTemperature}°C"
                    else
                        "${tomorrow.minTemperature}/${tomorrow.maxTemperature}°C"
                )

                holder.setText(R.id.tv_quality_today, AqiLevel.getAqiText(today.airQuality))
                holder.setText(R.id.tv_quality_next, AqiLevel.getAqiText(tomorrow.airQuality))

                // Each quality label gets text and a background from the same airQuality value, so
                // the two always agree.
                holder.setBackgroundResource(R.id.tv_quality_today, AqiLevel.getAqiBackground(today.airQuality))
                holder.setBackgroundResource(R.id.tv_quality_next, AqiLevel.getAqiBackground(tomorrow.airQuality))

                // Today's icon comes from the realtime skycon, not from the daily entry.
                // Tomorrow's icon uses only the morning skycon number.
                AqiLevel.setWeatherIcon(holder.getView(R.id.today_icon), weather.skycon)
                holder.setImageResource(R.id.tor_icon, AqiLevel.getSkycon(tomorrow.morningSkyconNum).iconRes)

                // The click goes through ViewClickUtil rather than setOnClickListener, and it only
                // forwards to the host's refresh listener.
                ViewClickUtil.click(holder.getView<View>(R.id.rl_rain_notice)) {
                    refreshListener?.onRefresh()
                }
            }
        }

        // With earn features off, four entry buttons are hidden. video_btn is not in this list and
        // stays shown.
        val adConfig = AdConfig.getInstance()
        // The existing comment lists the buttons. Because this runs last, it overrides the
        // sign_btn visibility set from the sign-in date.
        if (!adConfig.isEarnEnabled()) {
            holder.getView<View>(R.id.sign_btn).visibility = View.GONE
            holder.getView<View>(R.id.luck_btn).visibility = View.GONE
            holder.getView<View>(R.id.get_phone_btn).visibility = View.GONE
            holder.getView<View>(R.id.red_pack_btn).visibility = View.GONE
        }
    }

    /**
     * One layout serves all three ad slots. item.position picks which slot's container and cached
     * view are used, and any other position binds nothing.
     */
    private fun bindAdCard(holder: BaseViewHolder, item: HomeWeatherItemData) {
        // 定义辅助方法：当缓存的 View 存在时，将其填充到容器中
        fun fillLayoutIfExists(layout: LinearLayout?, cachedView: View) {
            // A null container is skipped. Otherwise the old children are cleared and the cached
            // view is moved in.
            layout?.let { container ->
                container.removeAllViews()
                // A View can have only one parent, and addView throws if the child is still
                // attached elsewhere. The cached view may still sit in a recycled container, so it
                // is detached first.
                ViewUtil.removeFromParent(cachedView)
                container.addView(cachedView)
                ViewUtil.show(container)
            }
        }

        // Positions 1, 4 and 7 map to the tools, forty-day and sunny slots. The container is
        // recorded even when no ad is cached, so a later load can fill it.
        when (item.position) {
            1 -> { // toolsAd
                val layout = holder.getView<LinearLayout>(R.id.ll_ad_content)
                this.toolsAdLayout = layout
                toolsAdView?.let { fillLayoutIfExists(layout, it) }
            }

            4 -> { // fortyAd
                val layout = holder.getView<LinearLayout>(R.id.ll_ad_content)
                this.fortyAdLayout = layout
                fortyAdView?.let { fillLayoutIfExists(layout, it) }
            }

            7 -> { // sunnyAd
                val layout = holder.getView<LinearLayout>(R.id.ll_ad_content)
                this.sunnyAdLayout = layout
                sunnyAdView?.let { fillLayoutIfExists(layout, it) }
            }
        }
    }

    /**
     * Builds the two daily adapters and a fresh chart/list switch on each bind. It then starts in
     * list mode through an explicit value and a performClick.
     */
    private fun bindForecastCard(holder: BaseViewHolder) {
        // 跳转到详情页的点击事件
        holder.getView<TextView>(R.id.rl_to_detail).setOnClickListener {
            AnalyticsManager.trackEvent("fifteen_weather_life_index")
            (context as MainActivity).openWeatherLine()
        }

        // A new LiveData and observer are created on every bind, and the previous bind's observer
        // is removed. The observer is tied to the host's lifecycle. The cast needs a context that
        // implements LifecycleOwner.
        weatherData?.weatherHomeBean?.let { bean ->
            // 控制 "图表 vs 列表" 切换的 LiveData
            // true = 显示图表(Chart)，false = 显示列表(List)
            showChartData?.removeObservers(context as LifecycleOwner)
            // A fresh LiveData per bind keeps the old holder's observer from driving this holder's
            // views. The field keeps it for removal on the next bind.
            val showChart = MutableLiveData<Boolean>().also { showChartData = it }

            // 初始化选择状态：默认选中'表格'
            // tv_select_form 对应 "表格" 按钮
            holder.getView<TextView>(R.id.tv_select_form).isSelected = true
            // tv_select_line 对应 "折线" 按钮
            holder.getView<TextView>(R.id.tv_select_line).isSelected = false

            // 初始化图表适配器 (DailyAdapter)
            chartAdapter = DailyAdapter(arrayListOf()).apply {
                // Both daily adapters route item clicks to the same weather line screen as the
                // header.
                setOnItemClickListener { _, _, _ ->
                    AnalyticsManager.trackEvent("fifteen_weather_life_index")
                    (context as MainActivity).openWeatherLine()
                }
            }

            // 初始化列表适配器 (DetailAdapter)
            dailyListAdapter = DetailAdapter(arrayListOf()).apply {
                setOnItemClickListener { _, _, _ ->
                    AnalyticsManager.trackEvent("fifteen_weather_life_index")
                    (context as MainActivity).openWeatherLine()
                }
            }

            // 观察 ViewMode 变化，刷新 RecyclerView
            showChart.observe(context as LifecycleOwner) { isChart ->
                if (isChart) {
                    // --- 显示图表模式 ---
                    val rvChart = holder.getView<RecyclerView>(R.id.recycle_line_weather)
                    // Chart mode scrolls horizontally and list mode vertically. Both share
                    // recycle_line_weather, so each switch replaces that view's layout manager and
                    // adapter.
                    rvChart.layoutManager = object : LinearLayoutManager(
                        holder.itemView.context,
                        HORIZONTAL, // 水平滚动
                        false
                    ) {
                        // 设置布局缓存
                        init {
                            // Sets how many items the layout manager prefetches when this
                            // horizontal list is nested in the outer RecyclerView.
                            initialPrefetchItemCount = 7
                        }
                    }
                    holder.getView<RecyclerView>(R.id.recycle_line_weather).adapter = chartAdapter

                    // 赋值图表数据
                    chartAdapter?.pointMax = bean.maxTop
                    chartAdapter?.pointMin = bean.minTop
                    chartAdapter?.linePointMax = bean.maxBottom
                    chartAdapter?.linePointMin = bean.minBottom
                    // The chart adapter gets the four bound values from the bean before the list,
                    // so points can be placed against the same range.
                    chartAdapter?.setList(bean.weatherDailyList)

                    chartAdapter?.notifyItemInserted(0)

                } else {
                    // --- 显示列表模式 ---
                    val rvList = holder.getView<RecyclerView>(R.id.recycle_line_weather)
                    rvList.layoutManager = object : LinearLayoutManager(
                        holder.itemView.context,
                        VERTICAL, // 垂直滚动
                        false
                    ) {
                        // 设置布局缓存
                        init {
                            initialPrefetchItemCount = 7
                        }
                    }
                    // List mode reuses the same RecyclerView with the vertical manager and
                    // dailyListAdapter.
                    holder.getView<RecyclerView>(R.id.recycle_line_weather).adapter = dailyListAdapter

                    // 赋值列表数据
                    dailyListAdapter?.setList(bean.weatherDailyList)

                    dailyListAdapter?.notifyItemInserted(0)

                }
            }

            // --- 按钮点击事件 ---

            // 点击 "折线" 按钮 -> 显示图表
            holder.getView<TextView>(R.id.tv_select_line).setOnClickListener {
                // Shows the form button, removes the line button and shows line_layout, so only
                // the button for the other mode stays visible.
                holder.setVisible(R.id.tv_select_form, true)
                holder.setGone(R.id.tv_select_line, true)
                holder.setVisible(R.id.line_layout, true)
                showChart.value = true
            }

            // 点击 "表格" 按钮 -> 显示列表
            holder.getView<TextView>(R.id.tv_select_form).setOnClickListener {
                // The mirror of the line click: it hides the form button and line_layout, and
                // shows the line button again.
                holder.setGone(R.id.tv_select_form, true)
                holder.setVisible(R.id.tv_select_line, true)
                holder.setGone(R.id.line_layout, true)
                showChart.value = false
            }

            // 初始加载：默认显示表格视图
            showChart.value = false

            // LiveData delivers every setValue, even a repeated false. This click therefore runs
            // the list observer a second time and also sets the button and line_layout visibility,
            // which the value assignment alone does not do. Observers only receive values while
            // the owner is at least STARTED.
            holder.getView<TextView>(R.id.tv_select_form).performClick()
        }
    }

    /**
     * Selecting a dislike reason empties and hides the container, then [onDisliked] forgets the
     * cached ad view so that a rebind does not show it again.
     */
    class DislikeListener(val group: ViewGroup, val onDisliked: () -> Unit) : TTAdDislike.DislikeInteractionCallback {
        /**
         * Cancel and show leave both the container and the cache untouched.
         */
        override fun onCancel() {
        }

        override fun onSelected(position: Int, value: String?, enforce: Boolean) {
            group.removeAllViews()
            ViewUtil.hide(group)
            onDisliked()
        }

        override fun onShow() {
        }

    }

    /**
     * The dislike dialog is attached to context as MainActivity. The container passed in is the
     * one that received ad.adView.
     */
    private fun attachDislikeCallback(ad: TTFeedAd, group: ViewGroup) {
        ad.setDislikeCallback(
            context as MainActivity,
            DislikeListener(group) {
                // The comparison is by identity, so only the cache slot holding this exact view is
                // cleared. Slots that already hold a newer ad keep it.
                if (toolsAdView === ad.adView) toolsAdView = null
                if (fortyAdView === ad.adView) fortyAdView = null
                if (sunnyAdView === ad.adView) sunnyAdView = null
            }
        )
    }

    /**
     * Recreates the hourly adapter and its horizontal layout manager on every bind, then fills it
     * from bean.hourlyList.
     */
    private fun bindTimeWeatherCard(holder: BaseViewHolder) {
        weatherData?.weatherHomeBean?.let { bean ->
            // 初始化小时天气适配器 (TimeWeatherAdapter)
            timeWeatherAdapter = TimeWeatherAdapter(arrayListOf()).apply {
                // Clicking any hour goes to the same air quality refresh as the top card's quality
                // row.
                setOnItemClickListener { _, _, _ ->
                    // 点击处理：跳转空气质量详情页
                    AnalyticsManager.trackEvent("home_air_quality")
                    openAirQuality()
                }
            }

            val rvTime = holder.getView<RecyclerView>(R.id.recycle_time_weather)
            rvTime.layoutManager = object : LinearLayoutManager(
                holder.itemView.context,
                HORIZONTAL, // 水平滚动
                false
            ) {
                // 设置布局缓存
                init {
                    initialPrefetchItemCount = 7
                }
            }

            holder.getView<RecyclerView>(R.id.recycle_time_weather).adapter = timeWeatherAdapter

            // 填充数据
            timeWeatherAdapter?.setList(bean.hourlyList)

            timeWeatherAdapter?.notifyItemInserted(0)
        }
    }

    /**
     * If sunnyAdLayout is still null when a result arrives, the view is only cached. bindAdCard
     * adds it when position 7 is next bound.
     */
    private fun loadSunnyAd() {
        AdLauncher.loadFeedAd(
            hostActivity = context as AdActivityHost<*, *>,
            container = sunnyAdLayout,
            listener = object : FeedAdListener {
                // This path gets a bare View, so no dislike callback can be attached to it.
                override fun onLocalSingleLoaded(adView: View) {
                    super.onLocalSingleLoaded(adView)
                    // 1. 缓存广告视图
                    sunnyAdView = adView

                    // 2. 填充容器 - 防止空指针
                    sunnyAdLayout?.removeAllViews()
                    // Detaches the view from any earlier container before adding it, since a View
                    // cannot have two parents.
                    ViewUtil.removeFromParent(adView)
                    sunnyAdLayout?.addView(adView)
                    sunnyAdLayout?.let { container ->
                        ViewUtil.show(container)
                    }
                }

                // This path gets the TTFeedAd itself, so the dislike callback can clear
                // sunnyAdView when a reason is chosen.
                override fun onSingleLoaded(ad: TTFeedAd) {
                    // 1. 缓存广告视图
                    sunnyAdView = ad.adView

                    // 2. 填充容器
                    sunnyAdLayout?.removeAllViews()
                    ViewUtil.removeFromParent(ad.adView)
                    sunnyAdLayout?.addView(ad.adView)
                    sunnyAdLayout?.let { container ->
                        ViewUtil.show(container)
                        attachDislikeCallback(ad, container)
                    }
                }
            },
            posIdOverride = null,
            includeDrama = false,
            ecpmBwEnabled = false
        )
    }

    // 4. 四十天气 (Forty Day)
    private fun bindFortyDayCard(holder: BaseViewHolder) {
        // Exactly one branch applies when both counts are non-negative. For example, 0 and 0 show
        // the average temperature, 3 drop days and 5 rise days give "3天降温/5天升温", and 3 and 0 give
        // "3天降温".
        weatherData?.fortyDayTrendBean?.let { trendBean ->
            // 1. 设置升降温文本
            if (trendBean.dropTempDay == 0 && trendBean.upTempDay == 0) {
                // 四十天气-升降温天数都为0时，展示：平均温度xx
                holder.setText(R.id.tv_temperature_trend, "平均温度${trendBean.avgTemp}")
            } else if (trendBean.dropTempDay != 0 && trendBean.upTempDay != 0) {
                // 降温X天 / 升温X天
                holder.setText(
                    R.id.tv_temperature_trend,
                    "${trendBean.dropTempDay}天降温/${trendBean.upTempDay}天升温"
                )
            } else if (trendBean.dropTempDay != 0 && trendBean.upTempDay == 0) {
                // 降温X天
                holder.setText(R.id.tv_temperature_trend, "${trendBean.dropTempDay}天降温")
            } else if (trendBean.upTempDay != 0 && trendBean.dropTempDay == 0) {
                // 升温X天
                holder.setText(R.id.tv_temperature_trend, "${trendBean.upTempDay}天升温")
            }

            // 2. 设置下雨/下雪天数文本
            if (trendBean.rainDay == 0) {
                // A rainDay of 0 gets its own text. Any other value is shown as the count, e.g. 4
                // gives "4天降雨".
                holder.setText(R.id.tv_rain_trend, "无雨雪天")
            } else {
                holder.setText(R.id.tv_rain_trend, "${trendBean.rainDay}天降雨")
            }

            // 3. 设置右侧箭头图标
            val arrowDrawable = ContextCompat.getDrawable(context, R.drawable.icon_arrow_gray)
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set to its minimum size first. A null drawable leaves the right slot empty.
            arrowDrawable?.setBounds(0, 0, arrowDrawable.minimumWidth, arrowDrawable.minimumHeight)
            holder.getView<TextView>(R.id.textView2).setCompoundDrawables(null, null, arrowDrawable, null)

            // 4. 设置点击事件 - 回调给外部处理跳转
            holder.getView<View>(R.id.textView2).setOnClickListener {
                // The adapter does not navigate here itself. It hands the click to
                // fortyWeatherListener, and does nothing if none is set.
                fortyWeatherListener?.onFortyWeatherClick()
            }
        }
    }

    /**
     * Same flow as loadSunnyAd, but against fortyAdLayout and fortyAdView. It does not touch
     * lastAdTime.
     */
    private fun loadFortyAd() {
        AdLauncher.loadFeedAd(
            hostActivity = context as AdActivityHost<*, *>,
            container = fortyAdLayout,
            listener = object : FeedAdListener {
                override fun onLocalSingleLoaded(adView: View) {
                    super.onLocalSingleLoaded(adView)
                    fortyAdView = adView
                    fortyAdLayout?.removeAllViews()
                    ViewUtil.removeFromParent(adView)
                    fortyAdLayout?.addView(adView)
                    fortyAdLayout?.let { container ->
                        ViewUtil.show(container)
                    }
                }

                // Only this path attaches the dislike callback, because it gets the TTFeedAd.
                override fun onSingleLoaded(ad: TTFeedAd) {
                    fortyAdView = ad.adView
                    fortyAdLayout?.removeAllViews()
                    ViewUtil.removeFromParent(ad.adView)
                    fortyAdLayout?.addView(ad.adView)
                    fortyAdLayout?.let { container ->
                        ViewUtil.show(container)
                        attachDislikeCallback(ad, container)
                    }
                }
            },
            posIdOverride = null,
            includeDrama = false,
            ecpmBwEnabled = false
        )
    }

    // 6. 日出日落绑定逻辑
    private fun bindSunnyCard(holder: BaseViewHolder) {
        // Each field is written only when it is non-empty. An empty one leaves whatever text the
        // view already had.
        weatherData?.sunnyBean?.let { sunny ->
            if (!TextUtils.isEmpty(sunny.sunrise)) {
                holder.setText(R.id.tv_raise, sunny.sunrise.toString())
            }
            if (!TextUtils.isEmpty(sunny.sunset)) {
                holder.setText(R.id.tv_low, sunny.sunset.toString())
            }
        }
    }

    // 5. 生活指数绑定逻辑
    private fun bindLifeCard(holder: BaseViewHolder) {
        // 点击日历跳转日历页
        holder.getView<View>(R.id.ll_life_calendar).setOnClickListener {
            // The date is read at click time, so the latest weatherData is used. A null lunarDate
            // makes the click do nothing.
            weatherData?.lunarDate?.let { d ->
                (context as MainActivity).openCalendar(d.year, d.month, d.day)
            }
        }
        // With full features on, the lunar row opens the lunar calendar. Otherwise it opens the
        // same calendar screen as the date row.
        if (AdConfig.getInstance().isFullFeatureEnabled()) {
            // 点击农历
            holder.getView<View>(R.id.ll_life_lunar).setOnClickListener {
                (context as MainActivity).openLunarCalendar()
            }
        }else{

            // 点击农历跳转日历页
            holder.getView<View>(R.id.ll_life_lunar).setOnClickListener {
                weatherData?.lunarDate?.let { d ->
                    (context as MainActivity).openCalendar(d.year, d.month, d.day)
                }
            }
        }
        // Requires both weatherHomeBean and realtimeData. Without them, the date text and life
        // grid are not bound at all.
        weatherData?.weatherHomeBean?.let {
            it.realtimeData?.let { realtimeData ->

                weatherData?.lunarDate?.let { d ->
                    LunarDateStore.update(d)
                    // Example: month 3 and day 8 give "3月8日". The lunar line concatenates
                    // lunarMonth and lunarDay with no separator.
                    val lifeIndex = holder.getView<View>(R.id.life_info)
                    lifeIndex.findViewById<TextView>(R.id.tv_date)
                        .text = "${d.month}月${d.day}日"
                    lifeIndex.findViewById<TextView>(R.id.tv_date_lunar)
                        .text = "${d.lunarMonth}${d.lunarDay}"
                    lifeIndex.findViewById<TextView>(R.id.tv_yi)
                        .text = YiJiProvider.formatItems(d.yi)
                    lifeIndex.findViewById<TextView>(R.id.tv_ji)
                        .text = YiJiProvider.formatItems(d.ji)
                }
                //生活指数
                lifeAdapter = LifeAdapter(arrayListOf())
                // The grid has four columns, so twelve entries fill three rows.
                val rvLife = holder.getView<View>(R.id.life_info).findViewById<RecyclerView>(R.id.recycle_life)
                rvLife.layoutManager = GridLayoutManager(holder.itemView.context, 4)
                // The list is looked up again at click time rather than captured. An empty list
                // returns early, and position indexes the same lifeList passed to setList below.
                lifeAdapter?.setOnItemClickListener { _, _, position ->
                    val data = weatherData?.weatherHomeBean?.realtimeData?.lifeList?.let {
                        if (it.isEmpty()){
                            return@setOnItemClickListener
                        }
                        it[position]
                    } ?: return@setOnItemClickListener
                    // 如果是网页指数，跳转WebView，否则进入指数详情
                    if (data.isWebPage) {
                        // The MobclickAgent event fires only when umengKey is non-empty. The web
                        // page opens either way.
                        if (!TextUtils.isEmpty(data.umengKey)) {
                            data.umengKey?.let { key -> MobclickAgent.onEvent(Utils.getApp(), key) }
                        }
                        // The page address is passed as the "url" extra, taken from the entry's
                        // webUrl.
                        val intent = Intent(context, WebViewActivity::class.java)
                        intent.putExtra("url", data.webUrl)
                        (context as MainActivity).startActivity(intent)
                    }else
                        if (TextUtils.isEmpty(data.brief))
                            // Non-web entries with an empty brief only show a toast and do not
                            // open the detail screen.
                            ToastUtil.showShort("暂无数据")
                        else {
                            // The entry's umengKey is the value passed on as lifeIndexType.
                            openLifeIndex(data.umengKey)
                        }
                }
                rvLife.adapter = lifeAdapter
                // An empty list gets eight non-web placeholder beans, so the grid and the key loop
                // below have entries to work on.
                if (realtimeData.lifeList.isEmpty()){
                    repeat(8){
                        val lifeInfoBean = LifeInfoBean()
                        lifeInfoBean.isWebPage = false
                        realtimeData.lifeList.add(lifeInfoBean)
                    }
                }
                // Web entries are appended to realtimeData.lifeList itself, so the change lives in
                // the shared data object, not in an adapter copy; a rebind finds them there.
                if (realtimeData.lifeList.none { it.isWebPage }) repeat(Constants.LIFE_WEB_URL.size){ i->
                    val lifeInfoBean = LifeInfoBean()
                    lifeInfoBean.webUrl = Constants.LIFE_WEB_URL[i]
                    lifeInfoBean.isWebPage = true
                    realtimeData.lifeList.add(lifeInfoBean)
                }

                // Keys are assigned by index to the first LIFE_UMENG_KEY.size entries, overwriting
                // any key they already had on each bind.
                repeat(Constants.LIFE_UMENG_KEY.size){ i->
                    realtimeData.lifeList[i].umengKey = Constants.LIFE_UMENG_KEY[i]
                }

                // When full features are off, entries from index 12 to the end are passed to
                // removeAll. With exactly 12 entries the range is empty. A list shorter than 12
                // makes subList throw, which is caught and logged, and the list stays as it was.
                if (!AdConfig.getInstance().isFullFeatureEnabled()){
                    try {
                        val subList =
                            realtimeData.lifeList.subList(12, realtimeData.lifeList.size)
                        realtimeData.lifeList.removeAll(subList)
                    } catch (e: Exception) {
                        LogUtil.e(e)
                    }
                }
                // The adapter gets realtimeData.lifeList itself, which is the same list the click
                // handler indexes.
                lifeAdapter?.setList(realtimeData.lifeList)

                lifeAdapter?.notifyItemInserted(0)

            }
        }
    }

    /**
     * Nothing happens without selectPlace. Otherwise the place, coordinates, lifeIndexType and the
     * realtime temperature are passed as extras.
     */
    private fun openLifeIndex(lifeIndexType: String?) {
        weatherData?.selectPlace?.let {
            AnalyticsManager.trackEvent("home_life_index")
            val intent = Intent(context, LifeDetailActivity::class.java)
            intent.putExtra("areaName", it.areaName)
            // The area id is sent as a string under "code" here. The warning and detail screens
            // get areaId unconverted.
            intent.putExtra("code", it.areaId.toString())
            intent.putExtra("lat", it.lat)
            intent.putExtra("lon", it.lon)
            intent.putExtra("lifeIndexType", lifeIndexType)
            intent.putExtra("tem",  weatherData?.weatherHomeBean?.realtimeData?.temperature)
            (context as MainActivity).startActivity(intent)
        }
    }

    /**
     * Needs selectPlace. The city name goes under "city", unlike "areaName" in openLifeIndex.
     */
    private fun openWeatherWarning() {
        weatherData?.selectPlace?.let {
            val intent = Intent(context, WeatherWarningActivity::class.java)
            intent.putExtra("city", it.areaName)
            intent.putExtra("code", it.areaId)
            intent.putExtra("lat", it.lat)
            intent.putExtra("lon", it.lon)
            (context as MainActivity).startActivity(intent)
        }
    }

    /**
     * Public so the host can open details directly. Like the temperature click, it does nothing
     * until selectPlace is set.
     */
    fun openWeatherDetails() {
        weatherData?.selectPlace?.let {
            AnalyticsManager.trackEvent("home_weather_details")
            val intent = Intent(context, WeatherDetailActivity::class.java)
            intent.putExtra("city", it.areaName)
            intent.putExtra("code", it.areaId)
            intent.putExtra("lat", it.lat)
            intent.putExtra("lon", it.lon)
            (context as MainActivity).startActivity(intent)
        }
    }

    /**
     * Does not start an activity itself. It asks MainActivity to refresh air quality.
     */
    fun openAirQuality() {
        (context as MainActivity).refreshAirQuality()
    }

    // --- 1. 小工具广告 ---
    private fun loadToolsAd() {
        // Stamped before the request, so refreshAds calls within the next 30000 ms return even if
        // this load fails.
        lastAdTime = SystemClock.elapsedRealtime()
        AdLauncher.loadFeedAd(
            hostActivity = context as AdActivityHost<*, *>,
            container = toolsAdLayout,
            listener = object : FeedAdListener {
                override fun onLocalSingleLoaded(adView: View) {
                    super.onLocalSingleLoaded(adView)
                    toolsAdView = adView
                    toolsAdLayout?.removeAllViews()
                    ViewUtil.removeFromParent(adView)
                    toolsAdLayout?.addView(adView)
                    toolsAdLayout?.let { container ->
                        ViewUtil.show(container)
                    }
                }

                // Stamped again once the ad has rendered, which starts the 30000 ms window from
                // render time.
                override fun onRenderSuccess(adView: View) {
                    lastAdTime = SystemClock.elapsedRealtime()
                }

                // Same cache-then-place steps as the other loaders. Only this TTFeedAd path
                // registers the dislike callback for the tools slot.
                override fun onSingleLoaded(ad: TTFeedAd) {
                    toolsAdView = ad.adView
                    toolsAdLayout?.removeAllViews()
                    ViewUtil.removeFromParent(ad.adView)
                    toolsAdLayout?.addView(ad.adView)
                    toolsAdLayout?.let { container ->
                        ViewUtil.show(container)
                        attachDislikeCallback(ad, container)
                    }
                }
            },
            posIdOverride = null,
            includeDrama = false,
            ecpmBwEnabled = false
        )
    }

}
