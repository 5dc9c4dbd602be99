/*
 * Shows an air quality detail screen. loadData reads the city, coordinates and a serialized
 * weather bean from the intent extras, sets the title and asks the view model for real-time and
 * hourly air data. initDataObserver writes those results into the views and the hourly adapter
 * whenever the LiveData emits. When a bean was passed, initWeatherLists adds a two-mode daily
 * forecast where tapping any day closes the screen and posts an event. The share button hides the
 * banner ad, waits, then opens the share screen.
 */
package com.jallenia.weather.ui.weatherdetail.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.csxc.safeweather.R
import com.jallenia.ad.util.ReSplashHelper
import com.jallenia.base.data.bean.WeatherHomeBean
import com.jallenia.base.util.ViewUtil
import com.jallenia.weather.AdActivityHost
import com.jallenia.weather.ui.share.ShareActivity
import unnamed.ActivityUtils
import unnamed.AdLauncher
import unnamed.ActivityAirQualityBinding
import unnamed.AirQualityViewModel
import unnamed.AqiLevel
import unnamed.ClickTracker
import unnamed.DailyAdapter
import unnamed.DateHelper
import unnamed.DetailAdapter
import org.greenrobot.eventbus.EventBus
import unnamed.LineHourAdapter
import unnamed.ValueHolder
import unnamed.applyTint

class AirQualityActivity : AdActivityHost<AirQualityViewModel, ActivityAirQualityBinding>() {
    /**
     * Assigned only in loadData, while the mAirQualityLiveData observer dereferences it, so hourly
     * data must not be delivered before loadData has run.
     */
    private lateinit var lineHourAdapter: LineHourAdapter

    private var dailyAdapter: DailyAdapter? = null
    private var listAdapter: DetailAdapter? = null
    /**
     * Called only when an intent bean exists, so without one the mode buttons get no listeners and
     * the daily recycler never receives an adapter.
     */
    private fun initWeatherLists(bean: WeatherHomeBean) {
        // Local toggle state: true puts the horizontal DailyAdapter in dailyRecycler, false puts
        // the vertical DetailAdapter there.
        val mIsFormList = MutableLiveData<Boolean>()
        mDataBinding.chartModeButton.isSelected = true
        mDataBinding.listModeButton.isSelected = false
        // Each switch builds a new layout manager, swaps the adapter and reloads the same
        // weatherDailyList from the captured bean.
        mIsFormList.observe(this) { flag ->
            if (flag) {
                mDataBinding.dailyRecycler.layoutManager =
                    LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false).apply {
                        initialPrefetchItemCount = 7
                    }
                mDataBinding.dailyRecycler.adapter = dailyAdapter
                // The bean's top and bottom bounds are copied before setList, so the rows have
                // their scale when they bind.
                dailyAdapter?.pointMax = bean.maxTop
                dailyAdapter?.pointMin = bean.minTop
                dailyAdapter?.linePointMax = bean.maxBottom
                dailyAdapter?.linePointMin = bean.minBottom
                dailyAdapter?.setList(bean.weatherDailyList)
                dailyAdapter?.notifyItemInserted(0)
            } else {
                mDataBinding.dailyRecycler.layoutManager =
                    LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false).apply {
                        initialPrefetchItemCount = 7
                    }
                mDataBinding.dailyRecycler.adapter = listAdapter
                listAdapter?.setList(bean.weatherDailyList)
                listAdapter?.notifyItemInserted(0)
            }
        }

        mDataBinding.listModeButton.setOnClickListener {
            ClickTracker.trackClick(it)
            mDataBinding.listModeButton.visibility = View.GONE
            mDataBinding.chartModeButton.visibility = View.VISIBLE
            mDataBinding.listContainer.visibility = View.VISIBLE
            mIsFormList.value = true
        }

        mDataBinding.chartModeButton.setOnClickListener {
            ClickTracker.trackClick(it)
            mDataBinding.listModeButton.visibility = View.VISIBLE
            mDataBinding.chartModeButton.visibility = View.GONE
            mDataBinding.listContainer.visibility = View.GONE
            mIsFormList.value = false
        }
        // Both adapters are built before the first value is set below, so the observer's null-safe
        // calls find them non-null.
        dailyAdapter = DailyAdapter(ArrayList()).apply {
            setOnItemClickListener { _, _, _ ->
                finishAndNotify()
            }
        }
        listAdapter = DetailAdapter(ArrayList()).apply {
            setOnItemClickListener { _, _, _ ->
                finishAndNotify()
            }
        }
        // Chart mode is the start state. performClick runs the chart handler, which shows
        // listModeButton, hides chartModeButton and listContainer, and sets false again. LiveData
        // redelivers an equal value, so the vertical list can be rebuilt twice.
        mIsFormList.value = false
        mDataBinding.chartModeButton.performClick()
    }

    /**
     * The screen finishes first, then a ValueHolder with value 1 is posted on the default EventBus
     * for any subscriber.
     */
    private fun finishAndNotify() {
        finish()
        //发送通知
        val appEvent = ValueHolder().apply {
            value = 1
        }
        EventBus.getDefault().post(appEvent)
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_air_quality
    }

    @SuppressLint("SetTextI18n")
    override fun initDataObserver() {
        mViewModel.mRealTimeInfoLiveData.observe(this) { bean ->
            mDataBinding.aqiText.text = bean.aqi
            mDataBinding.aqiIcon.setImageResource(AqiLevel.getAqiBackground(bean.aqiEnum))
            mDataBinding.aqiLevelText.text = AqiLevel.getAqiText(bean.aqiEnum)
            // The update time gets the suffix 发布 appended, which is why the lint check is
            // suppressed.
            mDataBinding.updateTimeText.text = "${bean.updateTime}发布"
            mDataBinding.suggestText.text = bean.aqiSuggestDesc
            //细分指标
            mDataBinding.pm25Text.text = bean.pm25
            mDataBinding.pm10Text.text = bean.pm10
            mDataBinding.so2Text.text = bean.so2
            mDataBinding.no2Text.text = bean.no2
            mDataBinding.coText.text = bean.co
            mDataBinding.o3Text.text = bean.o3
        }

        // The bounds are set before the list so the hourly rows are drawn against the current
        // maximum and minimum.
        mViewModel.mAirQualityLiveData.observe(this) {
            lineHourAdapter.setMaxTop(it.maxTop)
            lineHourAdapter.setMinTop(it.minTop)
            lineHourAdapter.setList(it.list)
        }
    }

    override fun initView() {
        // Both views come from the shared base title bar ids rather than from this screen's
        // binding.
        val ivBack = findViewById<ImageView>(com.jallenia.base.R.id.ivBack)
        val ivRight = findViewById<ImageView>(com.jallenia.base.R.id.ivRight)
        //展示右边的分享
        ViewUtil.show(ivRight)
        AdLauncher.showBanner(this, mDataBinding.adContainer)
        ivBack.setOnClickListener {
            ClickTracker.trackClick(it)
            finish()
        }
        ivRight.setOnClickListener {
            ClickTracker.trackClick(it)

            //隐藏广告
            mDataBinding.adContainer.visibility = View.GONE
            // The ad container is hidden first, and the share work waits 500 ms so the layout has
            // dropped the ad before prepareShare runs. The ad is shown again once the share
            // screen has been started.
            mHandler.postDelayed({
                ActivityUtils.prepareShare(this)
                startActivity(Intent(this, ShareActivity::class.java))
                //显示广告
                mDataBinding.adContainer.visibility = View.VISIBLE
            }, 500)
        }

        mDataBinding.ivRight.applyTint()
    }

    @SuppressLint("SetTextI18n")
    override fun loadData() {
        // With no extras, every value below is null. The title then falls back to the plain text
        // and no request is made.
        val bundle = intent.extras
        val cityName = bundle?.getString("city")
        val cityId = bundle?.getInt("code")
        val lon = bundle?.getString("lon")
        val lat = bundle?.getString("lat")
        val bean: WeatherHomeBean? =
            bundle?.getSerializable("weatherHomeBean") as WeatherHomeBean?

        val mTvTitle = findViewById<TextView>(com.jallenia.base.R.id.tvTitle)
        if (!cityName.isNullOrEmpty()) {
            mTvTitle.text = "${cityName}空气质量"
        } else {
            mTvTitle.text = "空气质量"
        }
        // Both requests run only with a nonzero id and non-empty lon and lat. getInt returns 0 for
        // a missing "code" key, so a missing key skips them just like a null bundle.
        if (cityId != null && cityId != 0 && !lon.isNullOrEmpty() && !lat.isNullOrEmpty()) {
            mViewModel.getRealTimeInfo(cityId.toString(), lon.toString(), lat.toString())
            mViewModel.getAirQualityHour(cityId.toString(), lon, lat)
        }

        // The adapter starts with no data. It is filled later by the mAirQualityLiveData observer.
        lineHourAdapter = LineHourAdapter(R.layout.item_line_hour_air_quality, null)
        mDataBinding.hourRecycler.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mDataBinding.hourRecycler.adapter = lineHourAdapter

        if (bean != null) {
            initWeatherLists(bean)
        }
    }


    override fun onResume() {
        super.onResume()
        //重新展示的开屏广告，不执行后续代码
        if (ReSplashHelper.isReSplash()) {
            // When a splash ad is being shown again, the return skips recording the resume date.
            return
        }
        //更新上次查看日期
        setLastResumeDate(DateHelper.currentDate())
    }

}
