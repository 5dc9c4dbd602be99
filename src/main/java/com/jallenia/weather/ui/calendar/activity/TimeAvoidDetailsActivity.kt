/*
 * Shows a list of entries for one date in a RecyclerView. setupList reads the "isCurr" flag and
 * the "ymd" string from the launching intent, gets the matching list from YiJiProvider and hands
 * it to a TimeAvoidAdapter. The back button only records the click and finishes the activity.
 */
package com.jallenia.weather.ui.calendar.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.jallenia.ad.util.ReSplashHelper
import com.jallenia.weather.AdActivityHost
import com.csxc.safeweather.R
import unnamed.ActivityTimeAvoidDetailsBinding
import unnamed.ClickTracker
import unnamed.DateHelper
import unnamed.TimeAvoidAdapter
import unnamed.TimeAvoidDetailsViewModel
import unnamed.YiJiProvider

class TimeAvoidDetailsActivity : AdActivityHost<TimeAvoidDetailsViewModel, ActivityTimeAvoidDetailsBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_time_avoid_details

    override fun initView() {
        setupList()
        initListener()
    }

    override fun initDataObserver() {

    }

    private fun initListener() {
        mDataBinding.btnBack.setOnClickListener {
            ClickTracker.trackClick(it)
            finish()
        }
    }

    fun setupList() {
        // 获取日期数据
        val isCurr = intent.getBooleanExtra("isCurr", false)
        // A missing "ymd" extra is replaced by an empty string, which is passed to YiJiProvider
        // unchanged.
        val ymd = intent.getStringExtra("ymd") ?: ""
        val timeAvoidList = YiJiProvider.getTimeAvoids(isCurr, ymd)

        // 设置列表
        mDataBinding.rvTimeAvoid.layoutManager = LinearLayoutManager(this)
        // The adapter is created with no data (null) and attached inside apply, so setList below
        // fills a list that is already on screen.
        val adapter = TimeAvoidAdapter(R.layout.item_time_avoid_details, null).apply {
            mDataBinding.rvTimeAvoid.adapter = this
        }
        adapter.setList(timeAvoidList)
    }

    override fun onResume() {
        super.onResume()
        // When ReSplashHelper reports a re-splash, the resume date is not recorded.
        if (ReSplashHelper.isReSplash()) return
        setLastResumeDate(DateHelper.currentDate())
    }


}
