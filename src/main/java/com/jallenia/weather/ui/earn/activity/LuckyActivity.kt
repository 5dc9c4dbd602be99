/*
 * Hosts TurntableFragment in the content container, closes on a back-button tap, and on each
 * resume outside a re-splash passes the current date to setLastResumeDate.
 */
package com.jallenia.weather.ui.earn.activity

import com.csxc.safeweather.R
import com.jallenia.ad.util.ReSplashHelper
import com.jallenia.weather.AdActivityHost
import unnamed.ActivityLuckyBinding
import unnamed.ClickTracker
import unnamed.DateHelper
import unnamed.LuckyViewModel
import unnamed.TurntableFragment

/**
 * 幸运页面
 */
class LuckyActivity : AdActivityHost<LuckyViewModel, ActivityLuckyBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_lucky

    override fun initView() {
        initListener()
        // Using replace rather than add keeps a single fragment in fl_content if this transaction
        // runs again.
        supportFragmentManager.beginTransaction().let {
            it.replace(R.id.fl_content, TurntableFragment())
            it.commit()
        }
    }

    override fun initDataObserver() {
    }

    private fun initListener() {
        mDataBinding.ivBack.setOnClickListener { view ->
            ClickTracker.trackClick(view)
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // 重新开屏时不更新最后恢复日期
        if (ReSplashHelper.isReSplash()) return
        setLastResumeDate(DateHelper.currentDate())
    }
}
