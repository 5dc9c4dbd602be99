package com.jallenia.weather.ui.calendar.activity

import com.csxc.safeweather.R
import com.jallenia.base.data.model.JiemengKeyword
import com.jallenia.weather.AdActivityHost
import unnamed.ActivityJiemengDetailBinding
import unnamed.ClickTracker
import unnamed.JiemengDetailViewModel

/** One dream keyword with its interpretation; extra "jiemengId" is the keyword's id. */
class JiemengDetailActivity : AdActivityHost<JiemengDetailViewModel, ActivityJiemengDetailBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_jiemeng_detail

    override fun initView() {
        mDataBinding.ivBack.setOnClickListener {
            ClickTracker.trackClick(it)
            finish()
        }
    }

    override fun initDataObserver() {
        mViewModel.keyword.observe(this) { keyword ->
            bindKeyword(keyword)
        }
    }

    override fun loadData() {
        mViewModel.loadKeyword(intent.getIntExtra("jiemengId", 0))
    }

    private fun bindKeyword(keyword: JiemengKeyword) {
        mDataBinding.tvTitle.text = "梦见${keyword.keyword}"
        mDataBinding.tvContent.text = keyword.content
    }
}
