package com.jallenia.weather.ui.earn.activity

import android.text.Html
import com.csxc.safeweather.R
import com.jallenia.base.base.BaseViewModel
import com.jallenia.weather.AdActivityHost
import unnamed.ActivityPrizeDetailBinding
import unnamed.ClickTracker
import unnamed.RedPacketManager

/**
 * The phone prize and the fragments collected towards it (100 make the phone).
 */
class PrizeDetailActivity : AdActivityHost<BaseViewModel<*>, ActivityPrizeDetailBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_prize_detail

    override fun initView() {
        mDataBinding.ivBack.setOnClickListener {
            ClickTracker.trackClick(it)
            finish()
        }
    }

    override fun initDataObserver() {
    }

    override fun onResume() {
        super.onResume()
        mDataBinding.tvFragment.text = Html.fromHtml(
            "华为P40碎片：<font color='#E00C26'>${RedPacketManager.points}/100</font>"
        )
    }
}
