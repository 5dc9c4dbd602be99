/*
 * Shows fixed almanac activity lists under six categories, split across two tabs. setupGroupLists
 * pairs categoryNames[i] with itemNames[i] by index and builds two header lists, one with plain
 * icons and one with red icons, over the same item lists. Each header list goes to its own
 * TabooGroupAdapter and RecyclerView. The tab listeners only toggle which list and indicator are
 * visible and which tab label is bold, so no data is rebuilt. Nothing is observed from the view
 * model.
 */
package com.jallenia.weather.ui.calendar.activity

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.csxc.safeweather.R
import com.jallenia.ad.util.ReSplashHelper
import com.jallenia.base.data.bean.ExpandGroupData
import com.jallenia.weather.AdActivityHost
import com.gyf.immersionbar.ImmersionBar
import unnamed.ActivityTabooBinding
import unnamed.CalendarViewModel
import unnamed.ClickTracker
import unnamed.DateHelper
import unnamed.TabooGroupAdapter

class TabooActivity : AdActivityHost<CalendarViewModel, ActivityTabooBinding>() {
    /**
     * This order sets the group order and must match itemNames position by position.
     * setupGroupLists also assigns icons only for indexes 0 to 5.
     */
    private var categoryNames = arrayOf("热门", "婚姻", "生活", "工商", "建筑", "祭祀")
    /**
     * One array per category, in the same order as categoryNames. Items may repeat across
     * categories: 嫁娶 appears under both the first and the second group.
     */
    private var itemNames = arrayOf(
        arrayOf(
            "嫁娶",
            "入宅",
            "会亲友",
            "开市",
            "出行",
            "订盟",
            "置产",
            "盖屋",
            "祈福"
        ),
        arrayOf(
            "嫁娶",
            "纳采",
            "纳婿",
            "安床",
            "问名",
            "合账"
        ),
        arrayOf(
            "会亲友",
            "出行",
            "扫舍",
            "入学",
            "理发",
            "习艺",
            "伐木",
            "栽种",
            "求医",
            "探病",
            "针灸",
            "移徙"
        ),
        arrayOf(
            "开市",
            "开仓",
            "出货财",
            "赴任",
            "订盟",
            "纳财",
            "立券",
            "交易",
            "置产"
        ),
        arrayOf(
            "入宅",
            "盖屋",
            "开渠",
            "动土",
            "作灶",
            "造仓",
            "作梁",
            "上梁",
            "掘井"
        ),
        arrayOf(
            "祭祀",
            "求嗣",
            "开光",
            "祈福",
            "入殓",
            "安葬",
            "安香",
            "修坟",
            "行丧"
        ),
    )

    override fun getLayoutId(): Int = R.layout.activity_taboo

    /**
     * Left empty because this screen shows only the static arrays above.
     */
    override fun initDataObserver() {
    }

    override fun initView() {
        // Makes the status bar transparent with dark icons. titleBar has ImmersionBar keep the
        // title bar clear of that transparent status bar.
        ImmersionBar.with(this)
            .titleBar(mDataBinding.titleBar) // 确保布局中有这个 View
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .init()
        setupGroupLists()
        initListener()
    }

    override fun onResume() {
        super.onResume()

        // 重新展示开屏广告时不更新恢复日期
        if (ReSplashHelper.isReSplash()) {
            return
        }
        // Same resume bookkeeping as SmartLotActivity: the date is saved only when the splash ad
        // is not being re-shown.
        setLastResumeDate(DateHelper.currentDate())
    }

    private fun initListener() {
        mDataBinding.ivBack.setOnClickListener {
            ClickTracker.trackClick(it)
            finish()
        }

        mDataBinding.tvTabFirst.setOnClickListener {
            ClickTracker.trackClick(it)
            // Both tabs get the same text colour in either state, so the selected tab is marked
            // only by its bold weight and its indicator.
            mDataBinding.tvTabFirst.setTextColor(Color.parseColor("#FFFF1111"));
            mDataBinding.tvTabFirst.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mDataBinding.tvTabSecond.setTextColor(Color.parseColor("#FFFF1111"));
            mDataBinding.tvTabSecond.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mDataBinding.rvFirstGroups.visibility = View.VISIBLE;
            mDataBinding.rvSecondGroups.visibility = View.GONE;
            // INVISIBLE rather than GONE keeps the hidden indicator's space in the layout.
            mDataBinding.indicatorFirst.visibility = View.VISIBLE
            mDataBinding.indicatorSecond.visibility = View.INVISIBLE
        }

        mDataBinding.tvTabSecond.setOnClickListener {
            ClickTracker.trackClick(it)
            mDataBinding.tvTabFirst.setTextColor(Color.parseColor("#FFFF1111"));
            mDataBinding.tvTabFirst.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mDataBinding.tvTabSecond.setTextColor(Color.parseColor("#FFFF1111"));
            mDataBinding.tvTabSecond.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // Both RecyclerViews stay attached with their adapters and switching only changes
            // visibility, so each list keeps its scroll position across tab changes.
            mDataBinding.rvFirstGroups.visibility = View.GONE;
            mDataBinding.rvSecondGroups.visibility = View.VISIBLE;
            mDataBinding.indicatorFirst.visibility = View.INVISIBLE
            mDataBinding.indicatorSecond.visibility = View.VISIBLE
        }
    }

    /**
     * 准备显示数据
     */
    fun setupGroupLists() {
        // 1. 将所有数据准备好
        val titleInfos = mutableListOf<ExpandGroupData>() // 用来存分组信息
        val titleInfos2 = mutableListOf<ExpandGroupData>() // 用来存分组信息（红色图标）
        val itemInfos = mutableListOf<List<String>>()       // 用来存每个分组下的子条目

        // The when maps each index to its pair of icons. An index above 5 would match no branch
        // and add no header, leaving the headers and itemInfos out of step.
        for (i in categoryNames.indices) {
            when (i) {
                0 -> {titleInfos.add(ExpandGroupData(categoryNames[i], R.drawable.icon_taboo_hot));titleInfos2.add(ExpandGroupData(categoryNames[i], R.drawable.icon_taboo_hot_red))}
                1 -> {titleInfos.add(ExpandGroupData(categoryNames[i], R.drawable.icon_taboo_heart));titleInfos2.add(ExpandGroupData(categoryNames[i], R.drawable.icon_taboo_heart_red))}
                2 -> {titleInfos.add(ExpandGroupData(categoryNames[i], R.drawable.icon_taboo_life));titleInfos2.add(ExpandGroupData(categoryNames[i], R.drawable.icon_taboo_life_red))}
                3 -> {titleInfos.add(ExpandGroupData(categoryNames[i], R.drawable.icon_taboo_business));titleInfos2.add(ExpandGroupData(categoryNames[i], R.drawable.icon_taboo_business_red))}
                4 -> {titleInfos.add(ExpandGroupData(categoryNames[i], R.drawable.icon_taboo_architecture));titleInfos2.add(ExpandGroupData(categoryNames[i], R.drawable.icon_taboo_architecture_red))}
                5 -> {titleInfos.add(ExpandGroupData(categoryNames[i], R.drawable.icon_taboo_burner));titleInfos2.add(ExpandGroupData(categoryNames[i], R.drawable.icon_taboo_burner_red))}
            }
        }

        // Copies each array into its own list. itemInfos[i] lines up with titleInfos[i] and
        // titleInfos2[i].
        for (i in itemNames.indices) {
            val items = mutableListOf<String>()
            itemNames[i].forEach { name ->
                items.add(name)
            }
            itemInfos.add(items)
        }

        // 2. 设置第一个列表（使用通用数据）
        mDataBinding.rvFirstGroups.layoutManager = LinearLayoutManager(this) // 必须给列表设置布局管理器
        // The second argument is 0 here and 1 for the red-icon list. Both adapters use the same
        // item layout.
        val adapter1 =
            TabooGroupAdapter(
                R.layout.item_taboo_group_view,
                0,
                titleInfos,
                itemInfos
            )
        mDataBinding.rvFirstGroups.adapter = adapter1

        // 3. 用红色图标的分组数据和相同的子条目，设置第二个列表
        mDataBinding.rvSecondGroups.layoutManager = LinearLayoutManager(this) // 第二个列表也需要自己的布局管理器
        // The same itemInfos instance is passed to both adapters, so the two tabs show identical
        // items under each heading.
        val adapter2 =
            TabooGroupAdapter(
                R.layout.item_taboo_group_view,
                1,
                titleInfos2,
                itemInfos
            )
        mDataBinding.rvSecondGroups.adapter = adapter2

    }
}
