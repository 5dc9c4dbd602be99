package com.jallenia.weather.ui.weatherdetail.activity

import android.view.View
import android.widget.TextView
import com.csxc.safeweather.R
import com.jallenia.weather.AdActivityHost
import unnamed.ActivityFortyWeatherBinding
import unnamed.ClickTracker
import unnamed.FortyWeatherViewModel

/**
 * 40日天气趋势: the coming forty days' falling and rising temperature days, rainy days and mean
 * temperature. Extras: city, code (Int, areaId), lat, lon.
 */
class FortyWeatherActivity : AdActivityHost<FortyWeatherViewModel, ActivityFortyWeatherBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_forty_weather

    override fun initView() {
        findViewById<View>(com.jallenia.base.R.id.ivBack).setOnClickListener {
            ClickTracker.trackClick(it)
            finish()
        }
        findViewById<TextView>(com.jallenia.base.R.id.tvTitle).text =
            "${intent.getStringExtra("city") ?: ""}40日天气"
    }

    override fun initDataObserver() {
        mViewModel.fortyDayTrend().observe(this) {
            mDataBinding.tvDropTemp.text = "${it.dropTempDay}天降温"
            mDataBinding.tvUpTemp.text = "${it.upTempDay}天升温"
            mDataBinding.tvRainDay.text = if (it.rainDay == 0) "无雨雪天" else "${it.rainDay}天降雨"
            mDataBinding.tvAvgTemp.text = "平均温度${it.avgTemp}°"
        }
    }

    override fun loadData() {
        val lon = intent.getStringExtra("lon") ?: return
        val lat = intent.getStringExtra("lat") ?: return
        mViewModel.loadFortyDayTrend(intent.getIntExtra("code", 0).toString(), lon, lat)
    }
}
