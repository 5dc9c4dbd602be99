/*
 * Shows an about screen with a dark-font status bar, a back button that finishes the activity, and
 * AboutFragment hosted in fl_content.
 */
package com.jallenia.weather.ui.other.activity

import com.jallenia.ad.util.ReSplashHelper
import com.jallenia.base.base.BaseViewModel
import com.jallenia.weather.AdActivityHost
import com.csxc.safeweather.R
import com.gyf.immersionbar.ImmersionBar
import unnamed.ActivityAboutBinding
import unnamed.AboutFragment
import unnamed.ClickTracker
import unnamed.DateHelper

class AboutActivity : AdActivityHost<BaseViewModel<*>, ActivityAboutBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_about

    override fun initView() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
        mDataBinding.ivBack.setOnClickListener {
            ClickTracker.trackClick(it)
            finish()
        }
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.fl_content, AboutFragment())
        }.commit()
    }

    override fun onResume() {
        super.onResume()
        // On each resume the current date is stored through setLastResumeDate, unless
        // ReSplashHelper reports a re-splash; in that case the stored date stays as it was.
        if (ReSplashHelper.isReSplash()) return
        setLastResumeDate(DateHelper.currentDate())
    }

    override fun initDataObserver() {

    }
}
