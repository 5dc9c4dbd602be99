package com.jallenia.weather.ui.calendar.activity

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.csxc.safeweather.R
import com.jallenia.base.data.model.JiemengGroup
import com.jallenia.base.data.model.JiemengKeyword
import com.jallenia.weather.AdActivityHost
import unnamed.ActivityJiemengBinding
import unnamed.ClickTracker
import unnamed.JiemengGroupAdapter
import unnamed.JiemengViewModel

/**
 * 周公解梦: a card per dream group with some of its keywords, then a grid of all groups. A group
 * opens its classes and keywords, a keyword its interpretation, the search box the keyword search.
 */
class JiemengActivity : AdActivityHost<JiemengViewModel, ActivityJiemengBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_jiemeng

    override fun initView() {
        mDataBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mDataBinding.ivBack.setOnClickListener {
            ClickTracker.trackClick(it)
            finish()
        }
        mDataBinding.searchPlaceholder.setOnClickListener {
            ClickTracker.trackClick(it)
            startActivity(Intent(this, JiemengSearchActivity::class.java))
        }
    }

    override fun initDataObserver() {
        mViewModel.groups.observe(this) { groups ->
            bindGroups(groups)
        }
    }

    override fun loadData() {
        mViewModel.loadGroups()
    }

    private fun bindGroups(groups: List<JiemengGroup>) {
        val items = groups.toMutableList()
        items.add(JiemengGroup().apply { itemType = 2 })
        val adapter = JiemengGroupAdapter(items)
        adapter.setItems(groups.toMutableList())
        adapter.setListener(object : JiemengGroupAdapter.JiemengActionListener {
            override fun onGroupClick(group: JiemengGroup) {
                startActivity(
                    Intent(this@JiemengActivity, JiemengGroupActivity::class.java)
                        .putExtra("groupId", group.id)
                        .putExtra("groupName", group.name)
                )
            }

            override fun onKeywordClick(keyword: JiemengKeyword) {
                startActivity(
                    Intent(this@JiemengActivity, JiemengDetailActivity::class.java)
                        .putExtra("jiemengId", keyword.id)
                )
            }
        })
        mDataBinding.recyclerView.adapter = adapter
    }
}
