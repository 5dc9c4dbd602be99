/*
 * Shows a WeatherLineFragment on its own screen. initVar copies city, city code, longitude,
 * latitude and an optional daily task from the launching intent into fields. initView then creates
 * the fragment, hands it those fields and places it in the container. The fragment gets the field
 * values as they are at that moment, so initVar must run before initView.
 */
package com.jallenia.weather.ui.earn.activity

import com.jallenia.base.data.bean.TaskCenterData
import com.jallenia.base.util.LogUtil
import com.jallenia.weather.AdActivityHost

import unnamed.FeedBackViewModel
import unnamed.ActivityWeatherLineBinding
import unnamed.WeatherLineFragment

class WeatherLineActivity : AdActivityHost<FeedBackViewModel, ActivityWeatherLineBinding>() {

    private lateinit var weatherFragment: WeatherLineFragment
    private var city: String = ""
    private var cityCode: Int = 0
    private var lon: String = ""
    private var lat: String = ""
    private var dailyTask: TaskCenterData.PointDailyTask? = null

    override fun getLayoutId(): Int {
        return com.csxc.safeweather.R.layout.activity_weather_line
    }

    override fun initDataObserver() {
    }

    override fun initVar() {
        intent?.apply {
            // Calling toString() on a missing extra gives the text "null", not an empty string.
            // The same holds for lon and lat below.
            city = getStringExtra("city").toString()
            cityCode = getIntExtra("cityCode", 0)
            lon = getStringExtra("lon").toString()
            lat = getStringExtra("lat").toString()
            // A missing dailyTask extra leaves the field null, and that null is passed on to the
            // fragment unchanged.
            dailyTask = getSerializableExtra("dailyTask") as TaskCenterData.PointDailyTask?
        }
    }

    override fun initView() {
        weatherFragment = WeatherLineFragment.create()
        weatherFragment.setWeatherParams(city, cityCode, lon, lat, dailyTask)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(com.jallenia.ad.R.id.container, weatherFragment)
        transaction.commit()
        LogUtil.d("cqw", "initView==${city}_${cityCode}")
    }

    override fun loadData() {
    }
}
