/*
 * Shows the detail page for one life index of a place, such as airing, umbrella or dressing.
 * initVar copies the place, coordinates, index type and temperature from the launching intent into
 * fields. loadData passes them to the view model, and each value the view model's lifeIndex
 * LiveData emits is stored and rendered by bindData. initView wires the banner ad and the back and
 * share buttons, and onResume records the resume date unless a re-splash is flagged.
 */
package com.jallenia.weather.ui.weatherdetail.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.jallenia.ad.util.ReSplashHelper
import com.jallenia.base.data.bean.LifeIndexDetailBean
import com.jallenia.weather.AdActivityHost
import com.jallenia.weather.ui.share.ShareActivity
import com.csxc.safeweather.R
import unnamed.ActivityLifeDetailBinding
import unnamed.ActivityUtils
import unnamed.ClickTracker
import unnamed.DateHelper
import unnamed.AdLauncher
import unnamed.LifeDetailViewModel
import unnamed.LifeIndexAdapter
import unnamed.AqiLevel
import unnamed.ThemeHelper

class LifeDetailActivity : AdActivityHost<LifeDetailViewModel, ActivityLifeDetailBinding>() {

    // 城市名称
    private var areaName = ""
    // 城市编码
    private var code = ""
    // 经度
    private var lon = ""
    // 纬度
    private var lat = ""
    // 生活指数类型
    private var lifeIndexType = ""
    // 当前温度
    private var tem = ""
    // 数据
    private var lifeIndexDetail: LifeIndexDetailBean? = null
    private var lifeIndexAdapter: LifeIndexAdapter? = null


    override fun getLayoutId(): Int {
        return R.layout.activity_life_detail
    }

    override fun loadData() {
        // Reads the fields filled in initVar, so initVar must have run first; an absent extra
        // reaches the request as the text "null".
        mViewModel.loadLifeIndex(code, lon, lat, lifeIndexType)
    }

    override fun initDataObserver() {
        mViewModel.lifeIndex().observe(this) {
            // Keeps the latest emission for bindData to read; if null is emitted, bindData draws
            // nothing and the views keep their previous content.
            lifeIndexDetail = it
            bindData()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindData() {
        lifeIndexDetail?.let { detail ->
            mDataBinding.tvBrief.text = detail.brief
            mDataBinding.tvDetail.text = detail.detail
            mDataBinding.tvTitle.text = detail.title
            mDataBinding.tvTips.text = detail.tips
            // The temperature shown comes from the intent extra, not from the loaded detail.
            mDataBinding.tvTem.text = tem

            // Only the value 1 shows the yesterday/tomorrow block; any other value hides it.
            if (detail.showYtWeather == 1) {
                mDataBinding.yesterdayLayout.isVisible = true
                mDataBinding.tvYesterdaySkyconDesc.text = detail.ySkyconDesc
                mDataBinding.tvYesterdayTemp.text = detail.yTemp
                mDataBinding.tvTomorrowSkyconDesc.text = detail.tSkyconDesc
                mDataBinding.tvTomorrowTemp.text = detail.tTemp

                AqiLevel.setWeatherIcon(mDataBinding.ivYDes, detail.ySkycon)
                AqiLevel.setWeatherIcon(mDataBinding.ivTDes, detail.tSkycon)
            } else {
                mDataBinding.yesterdayLayout.isVisible = false
            }

            // A new adapter is built on every emission, replacing the previous one and its list.
            lifeIndexAdapter = LifeIndexAdapter(R.layout.item_life, detail.indexList)
            
            // The column count follows the item count: 4 items give a 2×2 grid and 1 item a single
            // column. Any other count, including 0, 2 or 5, uses 3 columns, so 5 items fill one
            // row of 3 and one of 2.
            if (detail.indexList.size == 4) {
                mDataBinding.recyclerLife.layoutManager = GridLayoutManager(this, 2)
            } else if (detail.indexList.size == 1) {
                mDataBinding.recyclerLife.layoutManager = GridLayoutManager(this, 1)
            } else {
                mDataBinding.recyclerLife.layoutManager = GridLayoutManager(this, 3)
            }
            mDataBinding.recyclerLife.adapter = lifeIndexAdapter
            
            // Picks the header word and the icon together; an unknown type, including "null" from
            // an absent extra, gives an empty word and leaves the icon unchanged.
            val lifeIndexTitle = when (lifeIndexType) {
                "airing" -> {
                    mDataBinding.ivLifeIcon.setImageResource(R.drawable.icon_life_airing)
                    "晾晒"
                }
                
                "umbrella" -> {
                    mDataBinding.ivLifeIcon.setImageResource(R.drawable.icon_life_umbrella)
                    "带伞"
                }
                
                "travel" -> {
                    mDataBinding.ivLifeIcon.setImageResource(R.drawable.icon_life_travel)
                    "旅游"
                }
                
                "fishing" -> {
                    mDataBinding.ivLifeIcon.setImageResource(R.drawable.icon_life_fishing)
                    "钓鱼"
                }
                
                "dressing" -> {
                    mDataBinding.ivLifeIcon.setImageResource(R.drawable.icon_life_dressing)
                    // Only this branch also sets the background, using the same drawable as the
                    // image.
                    mDataBinding.ivLifeIcon.setBackgroundResource(R.drawable.icon_life_dressing)
                    "穿衣"
                }
                
                "uv" -> {
                    mDataBinding.ivLifeIcon.setImageResource(R.drawable.icon_life_uv)
                    "紫外线"
                }
                
                "flu" -> {
                    mDataBinding.ivLifeIcon.setImageResource(R.drawable.icon_life_flu)
                    "感冒"
                }
                
                "morningSport" -> {
                    mDataBinding.ivLifeIcon.setImageResource(R.drawable.icon_life_morning_sport)
                    "晨练"
                }
                
                else -> ""
            }
            
            // An empty area name falls back to the loaded city, e.g. cityName "X" with type
            // "umbrella" gives the header "X今天带伞指数".
            val city = if (areaName.isNotEmpty()) areaName else detail.cityName
            mDataBinding.tvHeader.text = "${city}今天${lifeIndexTitle}指数"
        }
    }

    override fun initView() {
        mDataBinding.adContainer.isVisible = true
        AdLauncher.showBanner(this, mDataBinding.adContainer)
        mDataBinding.btnShare.isVisible = true
        mDataBinding.btnBack.setOnClickListener {
            ClickTracker.trackClick(it)
            finish()
        }
        mDataBinding.btnShare.setOnClickListener {
            ClickTracker.trackClick(it)
            // INVISIBLE hides the ad but keeps its space, so the layout does not shift while
            // ActivityUtils.prepareShare runs. startActivity returns before ShareActivity appears,
            // so the ad is shown again straight away.
            mDataBinding.adContainer.visibility = View.INVISIBLE
            ActivityUtils.prepareShare(this)
            startActivity(Intent(this, ShareActivity::class.java))
            mDataBinding.adContainer.isVisible = true
        }
    }

    override fun initVar() {
        // String templates turn an absent extra into the text "null" rather than null or an empty
        // string; an absent area name stays empty, so the header falls back to the loaded city.
        areaName = intent.getStringExtra("areaName") ?: ""
        code = "${intent.getStringExtra("code")}"
        lon = "${intent.getStringExtra("lon")}"
        lat = "${intent.getStringExtra("lat")}"
        lifeIndexType = "${intent.getStringExtra("lifeIndexType")}"
        tem = "${intent.getStringExtra("tem")}"
    }

    /**
     * Whether an interstitial loads on entry depends on ThemeHelper; none loads on leaving.
     */
    override fun enterLoadInterstitialAd(): Boolean {
        return ThemeHelper.isInterstitialEnabled()
    }
    override fun outLoadInterstitialAd(): Boolean {
        return false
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
