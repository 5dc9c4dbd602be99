/*
 * Shows the weather of an area passed in the intent next to the weather of a second area that the
 * user picks through a province, city and area picker. The view model publishes place lists and
 * two weather results as observable data. selectedPickerType decides which picker a new place list
 * opens, and each picker's confirm callback moves the stage on before it asks the view model for
 * the next list. placeIds and placeNames are refilled on every list, so the area picker can map
 * its chosen index back to an id. locationMode hides the first compareWeather result, which comes
 * from loading the passed area against itself.
 */
package com.jallenia.weather.ui.city.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import com.jallenia.weather.AdActivityHost
import com.jallenia.weather.ui.share.ShareActivity
import com.csxc.safeweather.R
import com.gyf.immersionbar.ImmersionBar
import unnamed.ActivityUtils
import unnamed.AdLauncher
import unnamed.AqiLevel
import unnamed.ClickTracker
import unnamed.ActivityCompairCityBinding
import unnamed.CompairCityViewModel
import unnamed.PickerBuilder
import unnamed.PickerDialog
import unnamed.applyEffect

class CompairCityActivity : AdActivityHost<CompairCityViewModel, ActivityCompairCityBinding>() {

    /**
     * Set to the next stage before selectPlace is called, and set back to 0 once an area is chosen
     * or a refresh starts.
     */
    var selectedPickerType = 0 // 0: province, 1: city, 2: area
        private set

    /**
     * Parallel to placeNames, so index i of both lists is the same place from the latest placeList
     * update.
     */
    val placeIds = ArrayList<String>()
    val placeNames = ArrayList<String>()
    /**
     * Holds one picker at a time. The province picker reuses an instance that is showing, while
     * the city and area pickers always replace it.
     */
    private var picker: PickerDialog<String>? = null
    var areaName = ""
        private set
    private var areaCode = ""

    /**
     * True until the first compareWeather result has been consumed and skipped.
     */
    var locationMode = true

    override fun enterLoadInterstitialAd(): Boolean {
        return true
    }

    override fun outLoadInterstitialAd(): Boolean {
        return false
    }

    override
    fun getLayoutId(): Int {
        return R.layout.activity_compair_city
    }

    override
    fun initView() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .transparentStatusBar()
            .init()
        AdLauncher.showBanner(this, mDataBinding.adContainer)

        mDataBinding.ivBack.setOnClickListener {
            onBackClick(it)
        }
        mDataBinding.ivRight.setOnClickListener {
            onShareClick(it)
        }
        mDataBinding.clickBlocker.setOnClickListener {
            onViewClicked(it)
        }
        mDataBinding.tvSelectCity.setOnClickListener {
            onRefreshClick(it)
        }

        mDataBinding.ivRight.applyEffect()
    }

    @SuppressLint("SetTextI18n")
    override
    fun loadData() {
        val extras = intent.extras
        areaName = extras?.getString("areaName").toString()
        areaCode = extras?.getString("areaCode").toString()
        if (areaName.isNotEmpty()) {
            mDataBinding.tvAreaName.text = areaName
        }

        // Passes the same code as both the current area and the comparison area, so the first
        // compareWeather result mirrors the current area and locationMode skips it.
        mViewModel.loadWeather(areaCode, areaCode)
    }

    override fun initDataObserver() {
        mViewModel.placeList.observe(this) {
            placeNames.clear()
            placeIds.clear()
            mViewModel.placeList.value?.forEach { place ->
                placeNames.add(place.name)
                placeIds.add(place.id.toString())
            }
            // Example: after a province is confirmed, selectedPickerType is 1, so the city list
            // that follows opens showCityPicker. Any value other than 0 or 1 opens the area
            // picker.
            if (selectedPickerType == 0) {
                showProvincePicker(this, placeNames)
            } else if (selectedPickerType == 1) {
                showCityPicker(this, placeNames)
            } else {
                showAreaPicker(this, placeNames)
            }
        }
        mViewModel.currentWeather.observe(this) {
            mDataBinding.tvCurrentName.text = areaName
            // Shown as a range, so a minimum of 12 and a maximum of 20 reads "12 ~ 20".
            mDataBinding.tvCurrentTemperature.text = "${it.minTemperature} ~ ${it.maxTemperature}"
            mDataBinding.tvCurrentAir.text = it.airQualityDesc.toString()
            mDataBinding.ivCurrentWeather.setImageResource(AqiLevel.fromSkyCon(it.skyCon).iconRes)
            mDataBinding.tvCurrentHumidity.text = "湿度${it.humidity}"
            mDataBinding.tvCurrentUv.text = "紫外线指数 ${it.ultraviolet}"
        }
        mViewModel.compareWeather.observe(this) {
            if (!locationMode) {
                mDataBinding.tvCompareName.text = it.address
                mDataBinding.tvCompareTemperature.text = "${it.minTemperature} ~ ${it.maxTemperature}"
                mDataBinding.ivCompareWeather.setImageResource(AqiLevel.fromSkyCon(it.skyCon).iconRes)
                mDataBinding.tvCompareAir.text = it.airQualityDesc.toString()
                mDataBinding.tvCompareHumidity.text = "湿度${it.humidity}"
                mDataBinding.tvCompareUv.text = "紫外线指数 ${it.ultraviolet}"
            } else {
                // The first result comes from the initial load of the current area and is skipped
                locationMode = false
            }
        }
    }

    private fun showProvincePicker(context: Context, provinceList: List<String>) {
        // A new province picker is built only when none is showing, so repeated province lists do
        // not stack dialogs.
        if (picker == null || !picker!!.isShowing()) {
            picker = PickerBuilder(context) { options1, option2, options3, v ->
                picker?.dismiss()
                // The stage moves on before the cities are asked for, so the next placeList update
                // goes to the city picker even when it arrives at once.
                selectedPickerType = 1
                // options1 is the index of the chosen row in provinceList and is passed on
                // unchanged.
                mViewModel.selectPlace(options1)
            }
                .setTitleText("选择省份")
                .setTitleBgColor(Color.parseColor("#FFFFFF"))
                .setSubmitColor(Color.parseColor("#FFC52C1F"))
                .setCancelColor(Color.BLACK)
                .setTextColorOut(Color.parseColor("#999999"))
                .setSubCalSize(18)
                .setTitleSize(17)
                .setContentTextSize(18)
                .setDividerColor(Color.parseColor("#FFC52C1F"))
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(3f)
                .build()
            picker?.setPicker(provinceList)
            picker?.show()
        }
    }

    private fun showCityPicker(context: Context, cityList: List<String>) {
        picker = PickerBuilder(context) { options1, option2, options3, v ->
            picker?.dismiss()
            selectedPickerType = 2
            mViewModel.selectPlace(options1)
        }
            .setTitleText("选择城市")
            .setTitleBgColor(Color.parseColor("#FFFFFF"))
            .setSubmitColor(Color.parseColor("#FFC52C1F"))
            .setCancelColor(Color.BLACK)
            .setTextColorOut(Color.parseColor("#999999"))
            .setSubCalSize(18)
            .setTitleSize(17)
            .setContentTextSize(18)
            .setDividerColor(Color.parseColor("#FFC52C1F"))
            .setItemVisibleCount(5)
            .setLineSpacingMultiplier(3f)
            .build()
        picker?.setPicker(cityList)
        picker?.show()
    }

    private fun showAreaPicker(context: Context, areaList: List<String>) {
        picker = PickerBuilder(context) { options1, option2, options3, v ->
            picker?.dismiss()
            // Reads the name from placeNames, which still holds the area list on screen. An index
            // outside that list gives an empty label.
            mDataBinding.tvSelectedArea.text = placeNames.getOrNull(options1) ?: ""
            // Sets the stage back so the next refresh starts with provinces.
            selectedPickerType = 0
            val areaId = placeIds.getOrNull(options1) ?: ""
            // The current area stays areaCode and the chosen area becomes the comparison. Its
            // result is shown once locationMode has been cleared by the first emission.
            mViewModel.loadWeather(areaCode, areaId)
        }
            .setTitleText("选择区域")
            .setTitleBgColor(Color.parseColor("#FFFFFF"))
            .setSubmitColor(Color.parseColor("#FFC52C1F"))
            .setCancelColor(Color.BLACK)
            .setTextColorOut(Color.parseColor("#999999"))
            .setSubCalSize(18)
            .setTitleSize(17)
            .setContentTextSize(18)
            .setDividerColor(Color.parseColor("#FFC52C1F"))
            .setItemVisibleCount(5)
            .setLineSpacingMultiplier(3f)
            .build()
        picker?.setPicker(areaList)
        picker?.show()
    }

    private fun onBackClick(view: View) {
        ClickTracker.trackClick(view)
        finish()
    }

    private fun onShareClick(view: View) {
        ClickTracker.trackClick(view)
        // The banner stays hidden for the 500 ms before prepareShare runs and is shown again after
        // ShareActivity is started.
        mDataBinding.adContainer.visibility = View.GONE
        mHandler.postDelayed({
            ActivityUtils.prepareShare(this)
            val intent = Intent(this, ShareActivity::class.java)
            startActivity(intent)
            mDataBinding.adContainer.visibility = View.VISIBLE
        }, 500)
    }

    private fun onViewClicked(view: View) {
        // Only records the click. Having a click listener makes clickBlocker consume taps, so they
        // do not reach the views beneath it.
        ClickTracker.trackClick(view)
    }

    private fun onRefreshClick(view: View) {
        ClickTracker.trackClick(view)
        // Starts the picker flow from the province stage, also after a picker was cancelled. The
        // provinces arrive through placeList and open the province picker.
        selectedPickerType = 0
        // The province list arrives through placeList, and with the stage at 0 it opens the
        // province picker.
        mViewModel.loadProvinces()
    }
}
