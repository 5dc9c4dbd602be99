/*
 * Shows keyword results that follow the search box. Each edit sends the box's full text to the
 * view model's search. Every list emitted by the observed keywords LiveData is wrapped in a fresh
 * adapter with a click listener. Tapping an item logs an analytics event and opens
 * JiemengDetailActivity with that item's id.
 */
package com.jallenia.weather.ui.calendar.activity

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.jallenia.base.data.model.JiemengKeyword
import com.jallenia.weather.AdActivityHost
import com.csxc.safeweather.R
import unnamed.ActivityJiemengSearchBinding
import unnamed.AnalyticsManager
import unnamed.ClickTracker
import unnamed.JiemengKeywordAdapter
import unnamed.JiemengSearchViewModel

/**
 * 关键字分类页面
 * 显示关键字列表，支持搜索
 * 支持点击跳转到详情
 * 使用 MVVM + DataBinding 架构
 */
class JiemengSearchActivity : AdActivityHost<JiemengSearchViewModel, ActivityJiemengSearchBinding>() {

    /**
     * Reassigned on every keywords emission, so it always holds the adapter for the latest list
     * only.
     */
    private lateinit var keywordAdapter: JiemengKeywordAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_jiemeng_search
    }

    override fun initView() {
        // 设置标题
        mDataBinding.titleBar.tvTitle.text = "分类标题"
        // The title is set before listeners are wired. The list itself arrives only through the
        // keywords observer.
        initListener()
    }

    private fun initListener() {
        mDataBinding.apply {
            // 返回按钮
            backButton.setOnClickListener {
                onBackClicked(it)
            }
            
            // 搜索框文本变化监听
            searchInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}

                // Runs after every change, including deletions. Clearing the box therefore also
                // triggers a search, with an empty query.
                override fun afterTextChanged(editable: Editable?) {
                    val query = editable.toString()
                    mViewModel.search(query)
                }
            })
        }
    }

    /**
     * The click is recorded before finish() closes this screen and returns to the previous one.
     */
    private fun onBackClicked(view: View) {
        ClickTracker.trackClick(view)
        finish()
    }

    /**
     * Nothing is loaded here; the list appears only when the view model emits keywords.
     */
    override fun loadData() {
    }

    override fun initDataObserver() {
        mViewModel.keywords.observe(this) { list ->
            onKeywordsChanged(list)
        }
    }

    /**
     * A new adapter and listener are built for each emitted list, and the layout manager is reset,
     * rather than the existing adapter being updated in place.
     */
    private fun onKeywordsChanged(list: List<JiemengKeyword>) {
        // 初始化适配器
        keywordAdapter = JiemengKeywordAdapter(list)

        // 设置点击事件
        keywordAdapter.setListener(object : JiemengKeywordAdapter.KeywordClickListener {
            override fun onKeywordClick(item: JiemengKeyword) {
                // 跳转到详情页
                AnalyticsManager.trackEvent("calendar_olive_dream")
                val intent = Intent(this@JiemengSearchActivity, JiemengDetailActivity::class.java)
                // The detail screen receives only the item's id, under the "jiemengId" extra, not
                // the whole item.
                intent.putExtra("jiemengId", item.id)
                startActivity(intent)
            }
        })

        // 设置 RecyclerView
        mDataBinding.recyclerView.let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = keywordAdapter
        }
    }
}
