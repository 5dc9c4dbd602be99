/*
 * Lists weather warnings for one place and offers sharing. initView sets up a vertical list with
 * an adapter that starts empty. loadData requests warnings only for a positive code with both
 * coordinates present, and the warnings LiveData observer pushes each non-empty result into the
 * adapter. The adapter is created in initView, so the observer can only use it after initView has
 * run.
 */
package com.jallenia.weather.ui.weatherdetail.activity

import android.content.Intent
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.jallenia.ad.util.ReSplashHelper
import com.jallenia.weather.AdActivityHost
import com.jallenia.weather.ui.share.ShareActivity
import com.csxc.safeweather.R
import com.gyf.immersionbar.ImmersionBar
import unnamed.ActivityUtils
import unnamed.ActivityWeatherWarningBinding
import unnamed.ClickTracker
import unnamed.DateHelper
import unnamed.WarningAdapter
import unnamed.WeatherWarningViewModel

class WeatherWarningActivity : AdActivityHost<WeatherWarningViewModel, ActivityWeatherWarningBinding>(){
    /**
     * Assigned in initWarningList; any use before that throws because it is lateinit.
     */
    private lateinit var mWarningAdapter: WarningAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_weather_warning
    }

    override fun loadData() {
        // A missing code reads as 0 and, like any code of 0 or below, stops the request.
        val code = intent.getIntExtra("code", 0)
        val lon = intent.getStringExtra("lon")
        val lat = intent.getStringExtra("lat")
        if (code <= 0 || lon == null || lat == null) return
        mViewModel.loadWarnings(code.toString(), lon, lat)
    }

    override fun initDataObserver() {
        mViewModel.warnings().observe(this) {
            // A null or empty result leaves the list already shown in place.
            if (it != null && it.list.size > 0) {
                mWarningAdapter.setList(it.list)
                mWarningAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        initWarningList()

        mDataBinding.btnBack.setOnClickListener {
            ClickTracker.trackClick(it)
            finish()
        }
        mDataBinding.btnShare.setOnClickListener {
            ClickTracker.trackClick(it)
            startShare()
        }
    }

    /**
     * 预警列表
     */
    private fun initWarningList() {
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        mDataBinding.recyclerWarning.layoutManager = layoutManager

        // 设置Adapter
        mWarningAdapter = WarningAdapter(R.layout.item_weather_warning, null)
        mDataBinding.recyclerWarning.adapter = mWarningAdapter

        mDataBinding.btnShare.isVisible = true
    }
    override fun onResume() {
        super.onResume()
        if (ReSplashHelper.isReSplash()) {
            return
        }
        // While a re-splash is flagged, the last resume date is left as it was.
        setLastResumeDate(DateHelper.currentDate())
    }
    private fun startShare() {
        ActivityUtils.prepareShare(this)
        startActivity(Intent(this@WeatherWarningActivity, ShareActivity::class.java))
    }

}
