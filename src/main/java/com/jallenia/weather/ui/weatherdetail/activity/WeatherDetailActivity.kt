/*
 * Shows the current weather and the next two hours of rain for one place. loadData reads the city,
 * code and coordinates from the intent extras. Only when code, lon and lat are all present does it
 * ask the view model for current conditions and minute-level rain. Two LiveData observers fill the
 * views as each result arrives: the rain result switches between a no-rain hint and a chart, and
 * the current result fills the temperature, wind, comfort and air-quality fields. A tap on the
 * no-rain hint opens the chart with whatever rain data the view model last held.
 */
package com.jallenia.weather.ui.weatherdetail.activity

import android.view.View
import androidx.core.view.isVisible
import com.jallenia.ad.util.ReSplashHelper
import com.jallenia.weather.AdActivityHost
import com.csxc.safeweather.R
import com.gyf.immersionbar.ImmersionBar
import unnamed.ActivityWeatherDetailBinding
import unnamed.ClickTracker
import unnamed.DateHelper
import unnamed.AdLauncher
import unnamed.AqiLevel
import unnamed.WeatherDetailViewModel

//实时天气详情
class WeatherDetailActivity : AdActivityHost<WeatherDetailViewModel, ActivityWeatherDetailBinding>() {
    private var city = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_weather_detail
    }

    override fun loadData() {
        // An absent city extra becomes the text "null", and that is what tvCityName shows.
        city = "${intent.extras?.getString("city")}"
        // Bundle.getInt returns 0 for a missing key, so code is null only when the intent has no
        // extras at all, and a missing code is sent as "0".
        val code = intent.extras?.getInt("code")
        val lon = intent.extras?.getString("lon")
        val lat = intent.extras?.getString("lat")
        // Without a code or coordinates neither request is made and the city name is not set.
        if (code == null || lon == null || lat == null)
            return
        mViewModel.loadCurrent(code.toString(), lon, lat)
        mViewModel.loadMinuteRain(code.toString(), lon, lat)
        mDataBinding.tvCityName.text = city
    }

    override fun initDataObserver() {
        //---mViewModel.minuteRain()返回数据-----------------------------
        mViewModel.minuteRain().observe(this) {
            mDataBinding.tvRainDesc.text = it.description
            mDataBinding.tvRainDescShort.text = it.description

            // 检查是否有降水
            val hasPrecipitation = it.precipitation2h.any { value -> value > 0 }
            if (hasPrecipitation) {
                mDataBinding.tvNoRainHint.isVisible = false
                mDataBinding.layoutMinuteChart.isVisible = true
                // 将 precipitation2h 乘以100转为 Int 列表
                val values = it.precipitation2h.map { value -> (value * 100).toInt() }
                mDataBinding.minuteRainChart.setData(values)
            } else {
                mDataBinding.tvNoRainHint.isVisible = true
                mDataBinding.layoutMinuteChart.isVisible = false
            }
        }
        //--mViewModel.currentDetail()返回数据-------------------------------
        mViewModel.currentDetail().observe(this) {
            mDataBinding.tvTemp.text = it.temp
            mDataBinding.tvSkyconDesc.text = AqiLevel.getSkyconText(it.skycon)
            mDataBinding.tvUpdateTime.text = "实时天气·${it.updateTime}发布"
            AqiLevel.setWeatherIcon(mDataBinding.ivStatus, it.skycon)

            mDataBinding.tvWindDirection.text = AqiLevel.windDirectionText(it.windDirection)
            // A speed of 0 or below reads as light breeze instead of a level; a speed of 3 shows
            // "3级".
            if (it.windSpeed > 0) {
                mDataBinding.tvWindSpeed.text = "${it.windSpeed}级"
            } else {
                mDataBinding.tvWindSpeed.text = "微风"
            }

            // Only the apparent temperature gets a degree sign; tvTemp shows temp as it arrives.
            mDataBinding.tvApparentTemp.text = "${it.apparenTemp}°"
            mDataBinding.tvHumidity.text = it.humidity
            mDataBinding.tvUltraviolet.text = it.ultraviolet
            mDataBinding.tvPressure.text = it.pressure
            mDataBinding.tvVisibility.text = it.visibility
            mDataBinding.ivAqi.setImageResource(AqiLevel.getAqiBackground(it.aqiEnum))
            mDataBinding.tvAqiText.text = AqiLevel.getAqiText(it.aqiEnum)
            mDataBinding.layoutAqi.tvPm25.text = it.pm25
            mDataBinding.layoutAqi.tvPm10.text = it.pm10
            mDataBinding.layoutAqi.tvSo2.text = it.so2
            mDataBinding.layoutAqi.tvNo2.text = it.no2
            mDataBinding.layoutAqi.tvCo.text = it.co
            mDataBinding.layoutAqi.tvO3.text = it.o3
        }
    }

    override fun initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        //---banner广告----------------------------
        mDataBinding.adContainer.visibility = View.VISIBLE
        AdLauncher.showBanner(this, mDataBinding.adContainer)
        //--按钮--------------------------
        mDataBinding.btnBack.setOnClickListener {
            ClickTracker.trackClick(it)
            finish()
        }
        //---分钟级降雨点击---------------------------------
        mDataBinding.tvNoRainHint.setOnClickListener {
            ClickTracker.trackClick(it)
            mDataBinding.tvNoRainHint.isVisible = false
            mDataBinding.layoutMinuteChart.isVisible = true
            // If the view model holds no rain result yet, the chart layout opens without new data.
            // With all-zero data the chart receives a list of zeros.
            mViewModel.minuteRain().value?.precipitation2h?.let { precipitation ->
                val values = precipitation.map { value -> (value * 100).toInt() }
                mDataBinding.minuteRainChart.setData(values)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // While a re-splash is flagged, the last resume date is left as it was.
        if (ReSplashHelper.isReSplash()) {
            return
        }
        setLastResumeDate(DateHelper.currentDate())
    }
}
