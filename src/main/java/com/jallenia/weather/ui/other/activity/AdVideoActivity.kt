/*
 * Hosts the video widget's fragment from DPSdkHelper in frag_ad under a transparent status bar,
 * with a back button that finishes the activity.
 */
package com.jallenia.weather.ui.other.activity

import com.jallenia.base.base.BaseViewModel
import com.jallenia.weather.AdActivityHost
import com.csxc.safeweather.R
import com.gyf.immersionbar.ImmersionBar
import unnamed.ActivityWrapperVideoBinding
import unnamed.ClickTracker
import unnamed.DPSdkHelper

class AdVideoActivity : AdActivityHost<BaseViewModel<*>, ActivityWrapperVideoBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_wrapper_video
    }

    /**
     * The back icon is passed as the title bar, so ImmersionBar offsets it below the transparent
     * status bar.
     */
    override fun initView() {
        // 沉浸式状态栏
        ImmersionBar.with(this).
        titleBar(mDataBinding.ivBack).
        transparentStatusBar().init()

        mDataBinding.ivBack.setOnClickListener {
            ClickTracker.trackClick(it)
            finish()
        }
        val fragment = DPSdkHelper.getVideoWidget().fragment
        // commitAllowingStateLoss lets the transaction go through even after state has been saved,
        // though the change may then be lost on restore.
        supportFragmentManager.beginTransaction().replace(R.id.frag_ad, fragment)
            .commitAllowingStateLoss()
    }

    override fun initDataObserver() {

    }
}
