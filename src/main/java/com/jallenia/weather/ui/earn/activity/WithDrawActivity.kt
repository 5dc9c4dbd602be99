package com.jallenia.weather.ui.earn.activity

import android.text.Html
import android.widget.ArrayAdapter
import com.csxc.safeweather.R
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.config.PointInfoHelper
import com.jallenia.weather.AdActivityHost
import unnamed.ActivityWithdrawBinding
import unnamed.ClickTracker
import unnamed.WithDrawStore

/**
 * 提现: the point balance and the withdraw options with the points each takes.
 */
class WithDrawActivity : AdActivityHost<BaseViewModel<*>, ActivityWithdrawBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_withdraw

    override fun initView() {
        mDataBinding.ivBack.setOnClickListener {
            ClickTracker.trackClick(it)
            finish()
        }
        mDataBinding.lvWithdraw.adapter = ArrayAdapter(
            this,
            android.R.layout.simple_list_item_single_choice,
            WithDrawStore.getList().map { "${it.money}元（${it.point}金币）" }
        )
    }

    override fun initDataObserver() {
    }

    override fun onResume() {
        super.onResume()
        val pointInfo = PointInfoHelper.pointInfo
        mDataBinding.tvPoint.text = Html.fromHtml(
            "我的金币：${pointInfo.point}<font color='#E00C26'>≈${pointInfo.money}元</font>"
        )
    }
}
