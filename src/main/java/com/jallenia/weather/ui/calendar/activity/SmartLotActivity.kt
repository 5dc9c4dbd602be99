/*
 * Runs a fortune-drawing screen: on start it asks the view model for sign info, picks a random
 * draw number from 1 to 100 and requests that sign, then plays a shake animation once an ad
 * closes. When the animation ends, its listener switches the screen to the result panel. Meanwhile
 * the observed signs LiveData fills in the number, the title, the verdict texts and three lists.
 * Four layouts (layoutAnimation, layoutDraw, layoutSignResult, layoutSignOff) are toggled by
 * visibility to move between the draw, result and interpretation panels. drawIndex carries the
 * drawn number from the request to the later binding.
 */
package com.jallenia.weather.ui.calendar.activity

import android.animation.Animator
import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.csxc.safeweather.R
import com.jallenia.ad.util.ReSplashHelper
import com.jallenia.base.data.model.LunarDate
import com.jallenia.base.data.model.Sign
import com.jallenia.weather.AdActivityHost
import unnamed.ActivitySmartLotBinding
import unnamed.ActivityUtils
import unnamed.AdLauncher
import unnamed.AppReleaseManager
import unnamed.CalendarViewModel
import unnamed.ChannelInfo
import unnamed.ChineseNumberFormatter
import unnamed.ClickTracker
import unnamed.DateHelper
import unnamed.LunarPoemAdapter
import unnamed.SignOffAdapter
import unnamed.AnalyticsManager

class SmartLotActivity : AdActivityHost<CalendarViewModel, ActivitySmartLotBinding>() {
    private var signOffAdapter: SignOffAdapter? = null
    private var gridSignOffAdapter: SignOffAdapter? = null
    private var lunarPoemAdapter: LunarPoemAdapter? = null
    /**
     * Reused buffer for poem lines, cleared and refilled on each bind and handed to both poem
     * adapters, so the horizontal row and the two-column grid show the same lines.
     */
    private var lunarPoems: MutableList<String> = ArrayList()
    /**
     * Buffer for the suitable-items list parsed from sign.shiyi, emptied at the start of each bind
     * before refilling.
     */
    private var yiItems: MutableList<String> = ArrayList()
    /**
     * Draw number from 1 to 100, set by requestRandomSign. bindSignData reads it when the sign
     * arrives, so the number shown is whatever was drawn last, not a value carried on the Sign.
     */
    private var drawIndex = 1
    private var chineseNumerals = arrayOf("零", "一", "二", "三", "四", "五", "六", "七", "八", "九")

    override fun getLayoutId(): Int = R.layout.activity_smart_lot

    override fun initVar() {
        setAutoAdSkip(true)
    }

    override fun initView() {
        loadSignInfo()
        initRecyclerViews()
        initListener()
        AppReleaseManager.pulse(mDataBinding.ivSignFirst)
        AppReleaseManager.pulse(mDataBinding.ivSmartSignOff)
    }

    @SuppressLint("SetTextI18n")
    fun loadSignInfo() {
        mViewModel.fetchSignInfo(
            ChannelInfo.channelCode,
            ChannelInfo.versionName,
            ChannelInfo.appKey
        );

        // The listener is registered once here and handles every later playback, including those
        // started by tvDrawAgain. Each finished shake therefore lands on the result panel with the
        // draw and sign-off panels hidden.
        mDataBinding?.lottieSign?.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                mDataBinding?.layoutAnimation?.visibility = View.GONE
                mDataBinding?.layoutDraw?.visibility = View.GONE
                mDataBinding?.layoutSignResult?.visibility = View.VISIBLE
                mDataBinding?.layoutSignOff?.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
        // The sign is requested before the ad and the animation start, so its data can arrive
        // while they play.
        requestRandomSign()
        //显示抽签动画
        showSignAnimation()

    }

    private fun initRecyclerViews() {
        val layoutManager = LinearLayoutManager(this@SmartLotActivity)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        mDataBinding?.rvSignPoems?.setLayoutManager(layoutManager)
        lunarPoemAdapter =
            LunarPoemAdapter(R.layout.item_new_lunar_sign_poems, null)
        mDataBinding?.rvSignPoems?.setAdapter(lunarPoemAdapter)
        gridSignOffAdapter =
            SignOffAdapter(R.layout.item_sign_off_poems, null)
        mDataBinding?.rvSignOffPoems?.setLayoutManager(GridLayoutManager(this@SmartLotActivity, 2))
        mDataBinding?.rvSignOffPoems?.setAdapter(gridSignOffAdapter)
        signOffAdapter =
            SignOffAdapter(R.layout.item_sign_off_poems, null)
        mDataBinding?.rvSignOffMeanings?.setLayoutManager(LinearLayoutManager(this@SmartLotActivity))
        mDataBinding?.rvSignOffMeanings?.setAdapter(signOffAdapter)
    }



    override fun initDataObserver() {
        mViewModel.lunarDate.observe(this) {
            bindLunarDate(it)
        }

        mViewModel.signs.observe(this) {
            bindSignData(it)

        }
    }

    /**
     * 播放摇签动画
     */
    private fun showSignAnimation() {
        // The animation is loaded and played only inside the ad's onClose callback, so the shake,
        // and the result panel its end listener reveals, wait for the ad to close.
        AdLauncher.launchAd(this, onClose = {
            mDataBinding?.lottieSign?.setAnimation("json/yaoqian2.json")
            mDataBinding?.layoutAnimation?.visibility = View.VISIBLE
            mDataBinding?.lottieSign?.playAnimation()
        })
    }

    /***
     * 设置点击事件
     */
    @SuppressLint("SetTextI18n")
    private fun initListener() {
        mDataBinding.ivBack.setOnClickListener {
            ClickTracker.trackClick(it)
            finish()
        }
        mDataBinding.ivRule.setOnClickListener {
            ClickTracker.trackClick(it)
            ActivityUtils.openRulePage(this)
        }
        mDataBinding.ivSignFirst.setOnClickListener { ClickTracker.trackClick(it) }
        mDataBinding.ivSmartSignOff.setOnClickListener {
            ClickTracker.trackClick(it)
            AnalyticsManager.trackEvent("sign_huangdaxian")
            // The interpretation panel opens only from the onReward callback. Unlike the draw
            // flow, it does not open on close.
            AdLauncher.launchAd(this, onReward = {
                mDataBinding?.layoutDraw?.visibility = View.GONE
                mDataBinding?.layoutSignResult?.visibility = View.GONE
                mDataBinding?.layoutSignOff?.visibility = View.VISIBLE
            })
        }

        // Draw again: requests a fresh random sign first, shows the draw panel, then replays the
        // ad and the shake. The listener added in loadSignInfo moves to the results when the shake
        // finishes.
        mDataBinding.tvDrawAgain.setOnClickListener {
            ClickTracker.trackClick(it)
            requestRandomSign()
            mDataBinding?.layoutDraw?.visibility = View.VISIBLE
            mDataBinding?.layoutSignResult?.visibility = View.GONE
            mDataBinding?.layoutSignOff?.visibility = View.GONE
            AnalyticsManager.trackEvent("sign_huangdaxian")
            showSignAnimation()
        }
    }

    private fun requestRandomSign() {
        // random() on a closed range includes both ends, so every value from 1 through 100 is
        // possible.
        drawIndex = (1..100).random()
        mViewModel.loadSignByIndex(drawIndex)
    }

    @SuppressLint("SetTextI18n")
    private fun bindSignData(signs: List<Sign>) {
        // An empty list leaves the previous texts and lists on screen. Otherwise only the first
        // Sign is used.
        if (signs.isNullOrEmpty()) {
            return
        }
        signs.get(0)?.let { sign ->
            mDataBinding?.tvSignNumber?.text = "第" + ChineseNumberFormatter.formatNumber(drawIndex) + "签"//文字签码
            mDataBinding?.tvSignOffNumber?.text = "第" + ChineseNumberFormatter.formatNumber(drawIndex) + "签"
            mDataBinding?.tvBiaoti?.text = "【" + sign.biaoti + "】"
            lunarPoems.clear()
            yiItems.clear()
            mDataBinding?.tvJieshuoBiaoti?.text = sign.jieshuoBiaoti
            mDataBinding?.tvJixiong?.text = sign.jixiong
            mDataBinding?.tvXianji?.text = sign.xianji
            mDataBinding?.tvJieqianshi?.text = sign.jieqianshi
            mDataBinding?.tvJieshuo?.text = sign.jieshuo
            var shiciStr: String? = sign.qianshi
            if (shiciStr != null) {
                // qianshi is read as an array-style string. Quotes and brackets are stripped and
                // the rest is split on commas, so ["a","b"] becomes the lines a and b.
                shiciStr = shiciStr.replace("\"", "")
                shiciStr = shiciStr.replace("[", "")
                shiciStr = shiciStr.replace("]", "")
                val splList: List<String> = shiciStr.split(",")
                for (i in splList.indices) {
                    splList[i].let { lunarPoems.add(it) }
                }
            }
            lunarPoemAdapter?.updateData(lunarPoems)
            gridSignOffAdapter?.updateData(lunarPoems)
            //宜类型
            if (sign.shiyi != null) {
                // shiyi is split on double quotes instead. For ["x","y"] the pieces are [, x, a
                // bare comma, y and ]. Skipping the first piece, the last piece and any bare comma
                // keeps x and y.
                val itemArray = sign.shiyi?.split("\"") ?: emptyList()
                for (i in itemArray.indices) {
                    if (i == 0 || i == itemArray.size - 1 || "," == itemArray[i]) {
                        continue
                    }
                    itemArray[i].let { yiItems.add(it) }
                }
            }
            // Runs even when shiyi is null. In that case it pushes the just-cleared yiItems, which
            // empties the meanings list.
            signOffAdapter?.updateData(yiItems)
        }
    }

    private fun bindLunarDate(date: LunarDate) {
        // Gregorian year, month and day with 年/月/日 suffixes, then two spaces and 农历, then the
        // lunar month and day strings appended exactly as supplied.
        mDataBinding?.tvDate?.text = "${date.year}年${date.month}月${date.day}  农历" +
                "${date.lunarMonth}${date.lunarDay}"
    }

    override fun onResume() {
        super.onResume()

        // 重新展示开屏广告时不更新恢复日期
        if (ReSplashHelper.isReSplash()) {
            return
        }
        // On an ordinary resume, records the current date as the last resume date.
        setLastResumeDate(DateHelper.currentDate())
    }
}
