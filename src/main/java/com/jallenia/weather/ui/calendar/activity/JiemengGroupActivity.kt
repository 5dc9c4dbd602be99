package com.jallenia.weather.ui.calendar.activity

import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import com.csxc.safeweather.R
import com.google.android.material.tabs.TabLayout
import com.jallenia.base.data.model.JiemengKeyword
import com.jallenia.weather.AdActivityHost
import unnamed.ActivityJiemengGroupBinding
import unnamed.ClickTracker
import unnamed.JiemengGroupViewModel
import unnamed.JiemengKeywordAdapter

/**
 * One dream group (extras "groupId" and "groupName"): a tab per class, the keywords of the selected
 * class below; a keyword opens its interpretation.
 */
class JiemengGroupActivity : AdActivityHost<JiemengGroupViewModel, ActivityJiemengGroupBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_jiemeng_group

    override fun initView() {
        mDataBinding.tvTitle.text = intent.getStringExtra("groupName") ?: ""
        mDataBinding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        mDataBinding.ivBack.setOnClickListener {
            ClickTracker.trackClick(it)
            finish()
        }
        mDataBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                mViewModel.setSelectedIndex(tab.position)
                mViewModel.updateSelection()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    override fun initDataObserver() {
        mViewModel.getClassList().observe(this) { classList ->
            // The list comes again after each selection; the tabs are built once.
            if (mDataBinding.tabLayout.tabCount != classList.size) {
                mDataBinding.tabLayout.removeAllTabs()
                classList.forEach { jiemengClass ->
                    mDataBinding.tabLayout.addTab(mDataBinding.tabLayout.newTab().setText(jiemengClass.name), false)
                }
            }
            val selected = classList.indexOfFirst { it.select }
            if (selected >= 0 && mDataBinding.tabLayout.selectedTabPosition != selected) {
                mDataBinding.tabLayout.getTabAt(selected)?.select()
            }
        }
        mViewModel.getKeywordList().observe(this) { keywords ->
            mDataBinding.recyclerView.adapter = JiemengKeywordAdapter(keywords).apply {
                setListener(object : JiemengKeywordAdapter.KeywordClickListener {
                    override fun onKeywordClick(itemChild: JiemengKeyword) {
                        startActivity(
                            Intent(this@JiemengGroupActivity, JiemengDetailActivity::class.java)
                                .putExtra("jiemengId", itemChild.id)
                        )
                    }
                })
            }
        }
    }

    override fun loadData() {
        mViewModel.jiemengClassGetListByGroupId(intent.getIntExtra("groupId", 0))
    }
}
