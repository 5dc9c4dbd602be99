/*
 * Runs the welfare centre screen. Two tabs, backed by a ViewPager, list lotteries that are open or
 * upcoming and lotteries that have ended, and a marquee shows a long line of randomly picked
 * winner messages. loadData builds the marquee text and asks WelfareViewModel for lottery data.
 * The observer then splits the result into the two pages and sets the marquee. onResume repeats
 * both steps when the date differs from the last resume date, and a launch from the daily task
 * marks today's welfare task as done.
 */
package com.jallenia.weather.ui.earn.activity

import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.jallenia.ad.util.ReSplashHelper
import com.jallenia.base.constants.CacheKey
import com.jallenia.base.data.bean.LotteryData
import com.jallenia.base.util.MMKVUtil
import com.jallenia.weather.AdActivityHost
import com.csxc.safeweather.R
import com.google.android.material.tabs.TabLayout

import java.util.Random

import unnamed.ClickTracker
import unnamed.DateHelper
import unnamed.LotteryPagerAdapter
import unnamed.PhoneHelper
import unnamed.ActivityWelfareCenterBinding
import unnamed.WelfareViewModel

/**
 * 福利中心
 */
class WelfareActivity : AdActivityHost<WelfareViewModel, ActivityWelfareCenterBinding>() {

    /**
     * Nullable so onDestroy can release the adapter and drop the reference. Any ?. call after that
     * does nothing.
     */
    private var pagerAdapter: LotteryPagerAdapter? = LotteryPagerAdapter()

    /**
     * setupTabs creates one tab per entry, so the array's size sets the tab count, and index 0 is
     * the tab whose title starts selected.
     */
    private val tabTitles = arrayOf("\u62bd\u5956\u8fdb\u884c\u4e2d", "\u8fd1\u671f\u7ed3\u679c")

    /**
     * Filled by buildMarqueeText but shown only when lottery data arrives, so rebuilt text appears
     * on the next showLotteryData call.
     */
    private var marqueeText = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_welfare_center
    }

    override fun initDataObserver() {
        mViewModel.lotteryData.observe(this) { data: LotteryData ->
            showLotteryData(data)
        }
    }

    override fun initVar() {
        // Opened by the daily welfare task: today's task counts as done.
        if (intent.getStringExtra("intoType") == "dailyTask") {
            MMKVUtil.save(CacheKey.todayWelfareTaskStatus, true)
        }
    }

    override fun initView() {
        setupTabs()
        initListener()
    }

    override fun loadData() {
       // The text is built before the fetch, so it is ready whenever the observer calls
       // showLotteryData.
       buildMarqueeText()
        mViewModel.fetchLotteryData()
    }

    override fun onDestroy() {
        super.onDestroy()
        pagerAdapter?.release()
        pagerAdapter = null
    }

    private fun initListener() {
        mDataBinding.ivHelp.setOnClickListener {
            ClickTracker.trackClick(it)
        }
        mDataBinding.ivBack.setOnClickListener {
            ClickTracker.trackClick(it)
            finish()
        }
    }

    private fun buildMarqueeText() {
        val sb = StringBuffer()
        // Joins 21 winner messages (i = 0..20) with a run of &nbsp; entities between neighbours.
        // That gives 20 spacers, with none after the last message. Each call replaces the earlier
        // text.
        for (i in 0..20) {
            sb.append(buildWinnerText())
            if (i != 20)
                sb.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;")
        }
        marqueeText = sb.toString()
    }

    private fun buildWinnerText(): String {
        // nextInt(8) gives 0..7. The four odd values pick the first message and the four even
        // values the second, so each has equal odds. Both messages embed a masked phone number
        // from PhoneHelper and a <font> colour tag.
        val type = Random().nextInt(8)
        return if (arrayOf(1, 3, 5, 7).contains(type)) {
            "\u606d\u559c\u7528\u6237${PhoneHelper.getMaskedPhone()}\u83b7\u5f97<font color='#FFEA14'>\u534e\u4e3aP40</font>\u4e00\u53f0"
        } else {
            "\u606d\u559c${PhoneHelper.getMaskedPhone()}\u83b7\u5f97<font color='#FFEA14'>100\u5143</font>\u8bdd\u8d39"
        }
    }

    private fun showLotteryData(data: LotteryData) {
        val list: ArrayList<ArrayList<LotteryData.LotteryItem>> = ArrayList()
        val joinedItems = arrayListOf<LotteryData.LotteryItem>()
        // Each item's type is written before the lists are grouped: 1 for ongoing, 0 for not
        // started, 2 for ended. These are the values LotteryAdapter.convert switches on to pick a
        // row state.
        data.ongoingLotteryVoList.forEach {
            it.type = 1
        }
        data.notStartLotteryVoList.forEach {
            it.type = 0
        }
        data.endLotteryVoList.forEach {
            it.type = 2
        }
        joinedItems.addAll(data.ongoingLotteryVoList)
        joinedItems.addAll(data.notStartLotteryVoList)
        // Page 0 holds ongoing items followed by not-started items, and page 1 holds the ended
        // items. The order of the outer list decides which tab shows which list.
        list.add(joinedItems)
        list.add(data.endLotteryVoList)
        pagerAdapter?.setData(list)
        pagerAdapter?.notifyDataSetChanged()
        // Html.fromHtml turns the &nbsp; spacers and the <font> colour into styled text.
        mDataBinding.tvMarquee.text = Html.fromHtml(marqueeText)
    }

    /**
     * 初始化标签页
     */
    private fun setupTabs() {
        for (i in tabTitles.indices) {
            //创建标签
            val tabTab = mDataBinding.tabLayout.newTab()
            val customView = LayoutInflater.from(this).inflate(R.layout.tab_welfare, null)
            // Tab 0 gets the select_welfare_tab background and every other tab the right-hand one.
            if (i == 0)
                customView.setBackgroundDrawable(
                    resources.getDrawable(R.drawable.select_welfare_tab))
            else
                customView.setBackgroundDrawable(
                    resources.getDrawable(R.drawable.select_welfare_right_tab))
            customView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            tabTab.customView = customView
            val tabTitle = customView.findViewById<TextView>(R.id.tv_des)
            tabTitle.text = tabTitles[i]
            // Only the first title starts selected, matching page 0, the ViewPager's starting
            // page.
            tabTitle.isSelected =  i == 0
            //添加到标签栏
            mDataBinding.tabLayout.addTab(tabTab)
        }
        //viewPager加载adapter
        mDataBinding.viewPager.adapter = pagerAdapter

        //tab的切换需要与viewpager的切换挂钩
        mDataBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // A swipe selects the matching tab. That tab's listener then sets currentItem to
                // the page already showing.
                mDataBinding.tabLayout.getTabAt(position)?.select()
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        //tabLayout为了适配viewPager，需要触发viewPager的切换
        mDataBinding.tabLayout.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                //更新tab项的选中状态
                tab.customView?.findViewById<TextView>(R.id.tv_des)?.isSelected = true
                tab.customView?.isSelected = true
                // A tab tap drives the page. Together with onPageSelected, this keeps tab and page
                // in step in both directions.
                mDataBinding.viewPager.currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView?.isSelected = false
                tab.customView?.findViewById<TextView>(R.id.tv_des)?.isSelected = false
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    override fun onResume() {
        super.onResume()
        if (ReSplashHelper.isReSplash()) {
            //是否热启动后的，如果是，则后面的逻辑不处理
            return
        }
        // Refreshes at most once per day, as DateHelper.currentDate reports it. When the stored
        // date differs, the marquee is rebuilt and the data fetched again, and the date is stored
        // on every resume that is not a re-splash. Example: the last resume was on day A and the
        // screen resumes on day B, so it fetches and stores B. Resuming again on B fetches
        // nothing.
        val lastResumeDate = getLastResumeDate()
        if (lastResumeDate != DateHelper.currentDate()) {
            buildMarqueeText()
            mViewModel.fetchLotteryData()
        }
        setLastResumeDate(DateHelper.currentDate())
    }
}
