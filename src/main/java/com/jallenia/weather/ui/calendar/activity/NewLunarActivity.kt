/*
 * Shows a daily almanac screen for a chosen date and pays gold to task users who scroll to its
 * end. Every date change (picker, previous/next day, refresh or the launch extras) goes through
 * the view model, and nothing here writes the result to the screen directly. The page is filled
 * only when the dailyInfo observer runs bindDailyInfo. When launched with a "task" extra, the view
 * model is marked as task mode, and the scroll listener later requests the gold. The goldEvent
 * observer then shows the reward dialog, whose doubling path runs a reward video before submitting
 * the double-point secret.
 */
package com.jallenia.weather.ui.calendar.activity

import unnamed.AdLauncher
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import com.jallenia.ad.util.ReSplashHelper
import com.jallenia.base.data.bean.ReceiveGoldData
import com.jallenia.base.data.bean.TaskCenterData
import com.jallenia.base.util.UserTimeUtil
import com.jallenia.weather.AdActivityHost
import com.csxc.safeweather.R
import java.util.Calendar
import unnamed.ActivityNewLunarBinding
import unnamed.ActivityUtils
import unnamed.AnalyticsManager
import unnamed.CalendarDay
import unnamed.ClickTracker
import unnamed.DateHelper
import unnamed.DialogHelper
import unnamed.LuckyDayAdapter
import unnamed.LunarPickerView
import unnamed.NewLunarViewModel
import unnamed.StatusBarHelper
import unnamed.TagAdapter
import unnamed.TimeAvoidAdapter
import unnamed.TimePickerBuilder
import unnamed.YiJiProvider

class NewLunarActivity : AdActivityHost<NewLunarViewModel, ActivityNewLunarBinding>() {

    /**
     * Lucky and fierce lists share one adapter type and item layout; each row holds up to two
     * joined entries built in bindDailyInfo.
     */
    private lateinit var mLuckyAdapter: LuckyDayAdapter
    private lateinit var mFierceAdapter: LuckyDayAdapter
    private lateinit var mTimeAvoidAdapter: TimeAvoidAdapter

    /**
     * Reassigned on every showDatePicker call; the picker layout's click listeners read this field
     * when clicked, so they always act on the picker currently shown.
     */
    private lateinit var picker: LunarPickerView
    /**
     * Holds the task notice shown in onCreate so onDestroy can close it; it stays null when not in
     * task mode or when no prompt was due.
     */
    private var goldDialog: Dialog? = null

    override fun getLayoutId(): Int = R.layout.activity_new_lunar

    override fun initDataObserver() {
        mViewModel.goldEvent.observe(this) { data ->
            showGoldDialog(data)
        }
        mViewModel.dailyInfo.observe(this) { data ->
            bindDailyInfo(data)
        }
    }

    override fun initView() {
        initRecyclerViews()
        initListener()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel.initData()
        (intent.getSerializableExtra("task") as? TaskCenterData.PointDailyTask)?.let { data ->
            mViewModel.setFromTask(true)
            mViewModel.setPointDailyTask(data)
            if (mViewModel.canShowGoldPrompt()) {
                goldDialog = DialogHelper.showNoticeDialog(this@NewLunarActivity, "上滑查看“黄历”\n即可获得金币")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closing a dialog that is still showing when the activity is destroyed avoids leaking its
        // window.
        if (goldDialog?.isShowing == true) {
            goldDialog?.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        // On a re-splash resume the last-resume date is left unchanged.
        if (ReSplashHelper.isReSplash()) { return }
        setLastResumeDate(DateHelper.currentDate())
    }

    fun initRecyclerViews() {
        mDataBinding.rvLucky.layoutManager = LinearLayoutManager(this)
        mDataBinding.rvFierce.layoutManager = LinearLayoutManager(this)
        // Only the time-avoid list scrolls sideways; the lucky and fierce lists stack vertically.
        mDataBinding.rvTimeAvoid.layoutManager = LinearLayoutManager(this).apply { orientation = LinearLayoutManager.HORIZONTAL }

        mLuckyAdapter = LuckyDayAdapter(R.layout.item_new_lunar, null)
        mFierceAdapter = LuckyDayAdapter(R.layout.item_new_lunar, null)
        mTimeAvoidAdapter = TimeAvoidAdapter(R.layout.item_new_lunar_avoid, null)

        mDataBinding.rvLucky.adapter = mLuckyAdapter
        mDataBinding.rvFierce.adapter = mFierceAdapter
        mDataBinding.rvTimeAvoid.adapter = mTimeAvoidAdapter

        // Bundle.getInt returns 0 for a missing key, so any extras bundle without "id" still calls
        // loadById(0); only a launch with no extras at all falls back to loadToday.
        val date = intent.extras?.getInt("id")
        date?.let {
            mViewModel.loadById(date)
        }?: kotlin.run {
            mViewModel.loadToday()
        }

        showBanner()
    }

    private fun initListener() {
        mDataBinding.btnBack.setOnClickListener {
            ClickTracker.trackClick(it)
            finish()
        }
        mDataBinding.btnRestart.setOnClickListener {
            ClickTracker.trackClick(it)
            // Relaunches this screen with its own intent, so task and "id" extras carry over to
            // the new instance.
            ActivityUtils.prepareRestart(this@NewLunarActivity)
            startActivity(intent)
        }
        mDataBinding.tvDate.setOnClickListener {
            ClickTracker.trackClick(it)
            showDatePicker()
        }
        mDataBinding.btnPrevDay.setOnClickListener {
            ClickTracker.trackClick(it)
            mViewModel.shiftDay(-1)
        }
        mDataBinding.btnNextDay.setOnClickListener {
            ClickTracker.trackClick(it)
            mViewModel.shiftDay(1)
        }
        mDataBinding.btnRefresh.setOnClickListener {
            ClickTracker.trackClick(it)
            mViewModel.loadToday()
        }

        mDataBinding.layoutSolarTab.setOnClickListener {
            ClickTracker.trackClick(it)
            mDataBinding.layoutSolarTab.visibility = View.GONE
            mDataBinding.layoutLunarTab.visibility = View.VISIBLE
        }

        mDataBinding.btnTaboo.setOnClickListener {
            ClickTracker.trackClick(it)
            AnalyticsManager.trackEvent("calendar_auspicious_day_inquiry")
            startActivity(Intent(this@NewLunarActivity, TabooActivity::class.java))
        }
        mDataBinding.btnCompass.setOnClickListener {
            ClickTracker.trackClick(it)
            // Forwards the same launch "id" rather than the date currently shown, so after paging
            // days the compass still gets the launch value.
            val date = intent.extras?.getInt("id")
            startActivity(Intent(this@NewLunarActivity, NewCompassActivity::class.java).apply {
                putExtra("id", date)
            })
        }
        mDataBinding.btnTimeAvoid.setOnClickListener {
            ClickTracker.trackClick(it)
            openTimeAvoidDetails()
        }
        // 任务模式下滑动浏览黄历后领取金币
        mDataBinding.scrollView.setOnScrollChangeListener { v: NestedScrollView?, _, scrollY, _, _ ->
            val child = v?.getChildAt(0)
            val parentHeight = v?.measuredHeight?: 0
            // How far the page scrolls; the gold is due once it is within 100 px of its end.
            val scrollRange = (child?.measuredHeight?: 0) - parentHeight
            if (scrollRange - scrollY <= 100) {
                if (mViewModel.canShowGoldPrompt()) {
                    // When isGoldClaimed is true the existing request is sent unchanged; otherwise
                    // only earn users send it, and for them type is first set to 6.
                    if (mViewModel.isGoldClaimed()) {
                        mViewModel.requestReceiveGold(mViewModel.goldRequest)
                    } else if (UserTimeUtil.isEarnUser()) {
                        mViewModel.goldRequest.type = 6
                        mViewModel.requestReceiveGold(mViewModel.goldRequest)
                    }
                }
            }
        }
    }

    private fun showGoldDialog(data: ReceiveGoldData) {
        // Doubling runs through a reward video, and the dialog closes and the secret is submitted
        // only in its onReward callback, so an unfinished video grants nothing extra.
        DialogHelper.showGoldDialog(
            activity = this,
            barrierBean = data,
            name = "查看今日黄历",
            onRequestDouble = { dialog ->
                startRewardVideoAD(onReward = {
                    dialog.dismiss()
                    mViewModel.submitDoublePoint(data.doublePointSecret)
                })
            })
    }

    private fun showBanner() {
        AdLauncher.showBanner(this, mDataBinding.adContainer)
        mDataBinding.btnRestart.visibility = View.VISIBLE
    }

    private fun showDatePicker() {
        // The chosen date goes straight to loadDate; the page updates later through the dailyInfo
        // observer.
        picker = TimePickerBuilder(this) { date, v ->
            mViewModel.loadDate(date)
        }.setType(booleanArrayOf(true, true, true, false, false, false))
            .setTextColorOut(Color.parseColor("#333333"))
            .setTextColorCenter(Color.parseColor("#999999"))
            .setContentTextSize(22)
            .setLayoutRes(R.layout.pickerview_custom_lunar) { setupPickerLayout(it) }
            .build()
        picker.show()
    }

    private fun setupPickerLayout(view: View) {
        val tvConfirm = view.findViewById<TextView>(R.id.tv_confirm)
        val tvCancel = view.findViewById<TextView>(com.jallenia.ad.R.id.tv_cancel)
        val tvYangli = view.findViewById<TextView>(R.id.tv_yangli)
        val tvNongli = view.findViewById<TextView>(R.id.tv_nongli)
        val rlTop = view.findViewById<RelativeLayout>(R.id.rl_top)

        // Sizes a spacer to the status bar height so the picker's top row sits below it.
        val tempView = view.findViewById<View>(R.id.v_temp)
        val layoutParams = tempView.layoutParams
        layoutParams.height = StatusBarHelper.getStatusBarHeight()
        tempView.layoutParams = layoutParams

        // A click listener makes the top bar clickable, so taps on it are consumed and do not fall
        // through.
        rlTop.setOnClickListener { ClickTracker.trackClick(it) }

        tvConfirm.setOnClickListener {
            ClickTracker.trackClick(it)
            picker.confirmSelection()
            picker.dismiss()
        }
        tvCancel.setOnClickListener {
            ClickTracker.trackClick(it)
            // Cancel resets the wheels to the current time and leaves the picker open; only
            // confirm dismisses it.
            picker.setDate(Calendar.getInstance())
        }

        // Solar starts selected; the two handlers below keep exactly one of the two tabs selected
        // and switch picker mode only on a real change.
        tvYangli.isSelected = true
        tvNongli.isSelected = false
        tvYangli.setOnClickListener {
            ClickTracker.trackClick(it)
            if (!tvYangli.isSelected) {
                tvYangli.isSelected = true
                tvNongli.isSelected = false
                picker.setLunarMode(false)
            }
        }
        tvNongli.setOnClickListener {
            ClickTracker.trackClick(it)
            if (!tvNongli.isSelected) {
                tvNongli.isSelected = true
                tvYangli.isSelected = false
                picker.setLunarMode(true)
            }
        }
    }

    private fun openTimeAvoidDetails() {
        val intent = Intent(this, TimeAvoidDetailsActivity::class.java)
        // With no loaded day, the details screen opens without isCurr or ymd extras.
        mViewModel.dailyInfo.value?.let {
            intent.putExtra("isCurr", it.solar?.toYmd() == DateHelper.currentDate())
            intent.putExtra("ymd", it.solar?.toYmd() ?: "")
        }
        startActivity(intent)
    }


    private fun bindDailyInfo(day: CalendarDay) {
        val solar = day.solar

        mDataBinding.tvDate.text = "${solar.year}年${solar.month}月${solar.day}日"
        mDataBinding.tvLunarDate.text = "${day.lunarMonth}月${day.lunarDay}"
        val weekOfYear = solar.calendar[Calendar.WEEK_OF_YEAR]
        mDataBinding.tvFullDate.text = "${day.ganZhiYear}年 ${day.lunarMonthName}月 ${day.lunarDayName}日 [属${day.zodiac}] 周${day.weekName} 第${weekOfYear}周"

        // New tag adapters are created on every bind, replacing the previous ones.
        val yiAdapter = TagAdapter(this@NewLunarActivity)
        mDataBinding.rvYi.adapter = yiAdapter
        val jiAdapter = TagAdapter(this@NewLunarActivity)
        mDataBinding.rvJi.adapter = jiAdapter

        yiAdapter.setData(day.yiTags)
        jiAdapter.setData(day.jiTags)

        mDataBinding.tvSolarTerm.text = day.solarTerm
        mDataBinding.tvYi.text = day.yiText
        mDataBinding.tvJi.text = day.jiText

        mDataBinding.tvJishen.text = day.jiShen
        mDataBinding.tvXiuLuck.text = day.xiuLuck
        mDataBinding.tvChongSha.text = "冲${day.chong} 煞${day.sha}"
        mDataBinding.tvFuShen.text = day.fuShen
        mDataBinding.tvXiu.text = "${day.xiu}${getWuxingOf(day.xiu)}${day.xiuSuffix}"

        val pengZuGan = day.pengZuGan
        val pengZuZhi = day.pengZuZhi
        // Each verse is split into two four-character halves, e.g. an eight-character text becomes
        // characters 0–3 and 4–7. Characters past the eighth are dropped, and shorter texts leave
        // both views with their previous values.
        if (pengZuGan.length >= 8) {
            mDataBinding.tvPengZuGan1.text = pengZuGan.substring(0, 4)
            mDataBinding.tvPengZuGan2.text = pengZuGan.substring(4, 8)
        }
        if (pengZuZhi.length >= 8) {
            mDataBinding.tvPengZuZhi1.text = pengZuZhi.substring(0, 4)
            mDataBinding.tvPengZuZhi2.text = pengZuZhi.substring(4, 8)
        }

        val luckyGroups = ArrayList<String>()
        val fierceGroups = ArrayList<String>()

        // 将一维列表转为两两一组的分组
        val itemsPerRow = 2

        var i = 0
        while (i < day.luckyList.size) {
            // Pairs start at even indices; an odd trailing item gets a row of its own. For
            // example, [a, b, c, d, e] gives "a b", "c d" and "e". An empty list gives no rows.
            if (i % itemsPerRow == 0) {
                luckyGroups.add(day.luckyList.subList(i, minOf(i + itemsPerRow, day.luckyList.size)).joinToString(" "))
            }
            i++
        }

        i = 0
        // Same pairing as the lucky list above.
        while (i < day.fierceList.size) {
            if (i % itemsPerRow == 0) {
                fierceGroups.add(day.fierceList.subList(i, minOf(i + itemsPerRow, day.fierceList.size)).joinToString(" "))
            }
            i++
        }

        mLuckyAdapter.setList(luckyGroups)
        mFierceAdapter.setList(fierceGroups)

        mDataBinding.tvWeek.text = day.weekText
        mDataBinding.tvDayNum.text = "${day.dayNum}日"

        // Time Avoid
        val isToday = solar.toYmd() == DateHelper.currentDate()
        val timeAvoids = YiJiProvider.getTimeAvoids(isToday, solar.toYmd())
        mTimeAvoidAdapter.setList(timeAvoids)
    }

    // 二十八星宿对应的七曜（日月金木水火土）
    private fun getWuxingOf(star: String): String {
        // Each of the 28 mansion names maps to one of seven values, four names per value. For
        // example, "角" gives "木", so the mansion text starts "角木" before the suffix, and an
        // unknown name adds nothing.
        return when (star) {
            "角", "斗", "奎", "井" -> "木"
            "亢", "牛", "娄", "鬼" -> "金"
            "氐", "女", "胃", "柳" -> "土"
            "房", "虚", "昴", "星" -> "日"
            "心", "危", "毕", "张" -> "月"
            "尾", "室", "觜", "翼" -> "火"
            "箕", "壁", "参", "轸" -> "水"
            else -> "" // 默认
        }
    }
}
