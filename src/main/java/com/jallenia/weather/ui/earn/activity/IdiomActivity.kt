package com.jallenia.weather.ui.earn.activity

import com.csxc.safeweather.R
import com.jallenia.base.base.BaseViewModel
import com.jallenia.weather.AdActivityHost
import unnamed.ActivityIdiomBinding
import unnamed.ClickTracker

/**
 * 成语 page opened from the red-packet ladder.
 */
class IdiomActivity : AdActivityHost<BaseViewModel<*>, ActivityIdiomBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_idiom

    override fun initView() {
        mDataBinding.ivBack.setOnClickListener {
            ClickTracker.trackClick(it)
            finish()
        }
    }

    override fun initDataObserver() {
    }
}
