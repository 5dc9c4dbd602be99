/*
 * Lists the days in a date range that suit (宜) or should be avoided (忌) for a matter, named by the
 * launching Intent's "key" and "isYi" extras. initView reads the Intent and asks the view model to
 * load. It then wires the close button, both date fields and the toggle, and installs an empty
 * adapter. initDataObserver pushes the detail, start date and end date LiveData into the views.
 * Tapping a date opens a year-month-day picker seeded with that view-model date; confirming stores
 * the new date and calls refreshDetail with a rollback lambda. The picker's custom layout adds
 * confirm, today and solar/lunar buttons that act on the stored picker.
 */
package com.jallenia.weather.ui.calendar.activity

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.jallenia.ad.util.ReSplashHelper
import com.jallenia.base.data.bean.YiJiDetailBean
import com.jallenia.weather.AdActivityHost
import com.csxc.safeweather.R
import unnamed.ActivityShouldAvoidDetailsBinding
import unnamed.ClickTracker
import unnamed.DateHelper
import unnamed.LunarPickerView
import unnamed.ShouldAvoidDetailsViewModel
import unnamed.StatusBarHelper
import unnamed.TimePickerBuilder
import unnamed.YiJiDetailAdapter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * 宜忌详情页面
 * 按起止日期显示近期宜/忌某事的日子列表
 * 使用 MVVM + DataBinding 架构
 */
class ShouldAvoidDetailsActivity : AdActivityHost<ShouldAvoidDetailsViewModel, ActivityShouldAvoidDetailsBinding>() {

    /**
     * Created empty in setupRecyclerView; onDetailLoaded later fills it through setList.
     */
    private lateinit var shouldAvoidAdapter: YiJiDetailAdapter
    /**
     * Assigned in showDatePicker before show(). Listeners in setupLunarPicker read it only when
     * clicked, which is after that assignment.
     */
    private lateinit var picker: LunarPickerView

    override fun getLayoutId(): Int {
        return R.layout.activity_should_avoid_details
    }

    /**
     * loadFromIntent runs before setupRecyclerView, so the request is sent before the adapter
     * exists.
     */
    override fun initView() {
        loadFromIntent()
        initListener()
        setupRecyclerView()
    }

    /**
     * 初始化监听器
     */
    private fun initListener() {
        mDataBinding.apply {
            btnClose.setOnClickListener { onCloseClicked(it) }
            tvStartDate.setOnClickListener { onStartDateClicked(it) }
            tvEndDate.setOnClickListener { onEndDateClicked(it) }

            cbToggle.setOnCheckedChangeListener { buttonView, isChecked ->
                onToggleChanged(buttonView, isChecked)
            }
        }


    }

    private fun onCloseClicked(view: View) {
        ClickTracker.trackClick(view)
        finish()
    }

    private fun onStartDateClicked(view: View) {
        ClickTracker.trackClick(view)
        showDatePicker(true)
    }

    private fun onEndDateClicked(view: View) {
        ClickTracker.trackClick(view)
        showDatePicker(false)
    }

    /**
     * The toggle's checked state is passed straight to setTimeEnabled, true when checked and false
     * otherwise.
     */
    private fun onToggleChanged(buttonView: CompoundButton, isChecked: Boolean) {
        ClickTracker.trackCheckedChanged(buttonView, isChecked)
        if (mDataBinding.cbToggle.isChecked) {
            mViewModel.setTimeEnabled(true)
        } else {
            mViewModel.setTimeEnabled(false)

        }
    }

    private fun setupRecyclerView() {
        mDataBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        shouldAvoidAdapter = YiJiDetailAdapter(R.layout.item_should_avoid_details, null)
        mDataBinding.recyclerView.adapter = shouldAvoidAdapter
    }

    /**
     * 从Intent中加载数据
     */
    fun loadFromIntent() {
        // A missing key becomes an empty string, and isYi defaults to true (宜).
        val key = intent.getStringExtra("key") ?: ""
        val isYi = intent.getBooleanExtra("isYi", true)
        // The view model receives "1" for 宜 and "2" for 忌. For example, isYi=false with key "嫁娶"
        // sends ("2", "嫁娶") and sets the title to "近期忌嫁娶共有".
        val position = if (isYi) "1" else "2"
        val positionText = if (isYi) "宜" else "忌"
        
        mDataBinding.tvTitle.text = "近期${positionText}$key"+"共有"
        mDataBinding.tvSubtitle.text = "${positionText}$key"
        
        mViewModel.loadDetail(position, key)
        // The rollback lambda is empty here, because no previous date exists yet to restore.
        mViewModel.refreshDetail {
            
        }
    }

    override fun initDataObserver() {
        mViewModel.detail.observe(this) { detail ->
            onDetailLoaded(detail)
        }
        mViewModel.startDate.observe(this) { startDate ->
            updateStartDateText(startDate)
        }
        mViewModel.endDate.observe(this) { endDate ->
            updateEndDateText(endDate)
        }
    }

    override fun onResume() {
        super.onResume()
        // When ReSplashHelper.isReSplash() reports true, the resume date is left unchanged.
        if (ReSplashHelper.isReSplash()) return
        setLastResumeDate(DateHelper.currentDate())
    }

    /**
     * The description and total day count are always overwritten. The list is replaced only when
     * listYiJi is non-null, so a null list keeps the rows already shown.
     */
    private fun onDetailLoaded(detail: YiJiDetailBean) {
        // 更新描述
        mDataBinding.tvDesc.text = detail.yiJiDesc
        
        // 更新总天数
        mDataBinding.tvTotalDay.text = detail.totalDayNum.toString()
        
        // 更新列表数据
        detail.listYiJi?.let { yiJiList ->
            shouldAvoidAdapter.setList(yiJiList)
        }
    }

    private fun updateStartDateText(startDate: Calendar?) {
        // A null date is shown as today. The text is the date in "yyyy年MM月dd日" form followed by
        // "周" and DateHelper's weekday text.
        val calendar = startDate ?: Calendar.getInstance()
        val dateFormat = SimpleDateFormat("yyyy年MM月dd日")
        val dateString = dateFormat.format(calendar.time)
        val weekText = DateHelper.getWeekText(calendar)
        mDataBinding.tvStartDate.text = "$dateString 周$weekText"
    }

    private fun updateEndDateText(endDate: Calendar?) {
        val calendar = endDate ?: Calendar.getInstance()
        val dateFormat = SimpleDateFormat("yyyy年MM月dd日")
        val dateString = dateFormat.format(calendar.time)
        val weekText = DateHelper.getWeekText(calendar)
        mDataBinding.tvEndDate.text = "$dateString 周$weekText"
    }

    private fun showDatePicker(isStartDate: Boolean) {
        // 获取当前日历时间
        var selectedCalendar: Calendar? = Calendar.getInstance()
        // The picker opens on the view model's current date for the chosen field. The same value
        // is captured for the rollback in onDateConfirmed.
        selectedCalendar = if (isStartDate) {
            mViewModel.startDate.value
        } else {
            mViewModel.endDate.value
        }

        // 创建时间选择器
        val pvTime = TimePickerBuilder(this) { date, view ->
            // 选中时间回调，只需要公历的年月日
            onDateConfirmed(isStartDate, selectedCalendar, date)
        }
            .setType(booleanArrayOf(true, true, true, false, false, false)) // 只显示年月日，不显示时分秒
            .setTextColorCenter(Color.parseColor("#333333"))  // 字体颜色
            .setDividerColor(Color.parseColor("#999999"))     // 分割线颜色
            .setContentTextSize(22)  // 字体大小
            .setLayoutRes(R.layout.pickerview_custom_lunar) { v ->  // 使用自定义的农历选择布局
                setupLunarPicker(v)
            }
            .setDate(selectedCalendar)  // 设置当前日期为默认选中日期
            .setDecorView(window?.decorView?.findViewById<View>(android.R.id.content) as ViewGroup)
            .build()

        // Stored in the field so the confirm, today and mode buttons set up in setupLunarPicker
        // can reach this picker instance.
        picker = pvTime

        // 显示选择器
        picker.show()
    }

    /**
     * 处理日期确认
     */
    private fun onDateConfirmed(isStartDate: Boolean, selectedCalendar: Calendar?, date: Date) {
        // Only the picked Date is kept. It is wrapped in a new Calendar that takes the default
        // time zone.
        val calendar = Calendar.getInstance().apply { this.time = date }
        if (isStartDate) {
            mViewModel.startDate.value = calendar
        } else {
            mViewModel.endDate.value = calendar
        }
        // The lambda handed to refreshDetail restores the date captured when the picker opened.
        // Whenever refreshDetail invokes it, this selection is undone for that field only.
        mViewModel.refreshDetail {
            // 回滚到原来的日期
            if (isStartDate) {
                mViewModel.startDate.value = selectedCalendar
            } else {
                mViewModel.endDate.value = selectedCalendar
            }
        }
    }

    /**
     * 设置公历/农历选择器的交互逻辑
     */
    private fun setupLunarPicker(v: View) {
        val tvConfirm = v.findViewById<TextView>(R.id.tv_confirm)
        val tvCancel = v.findViewById<TextView>(com.jallenia.ad.R.id.tv_cancel)
        val tvYangli = v.findViewById<TextView>(R.id.tv_yangli)
        val tvNongli = v.findViewById<TextView>(R.id.tv_nongli)
        val vTemp = v.findViewById<View>(R.id.v_temp)

        // 设置状态栏高度
        val params = vTemp.layoutParams
        // The spacer is sized to the status bar height so the picker content sits below the status
        // bar.
        params.height = StatusBarHelper.getStatusBarHeight()
        vTemp.layoutParams = params

        // 确定按钮
        tvConfirm.setOnClickListener { view ->
            ClickTracker.trackClick(view)
            // The selection is applied, which leads to onDateConfirmed through the builder's
            // callback, and then the picker is dismissed.
            picker.confirmSelection()
            picker.dismiss()
        }

        // 今天按钮
        tvCancel.setOnClickListener { view ->
            ClickTracker.trackClick(view)
            // Despite its id, this button resets the picker to the current date and leaves it
            // open.
            picker.setDate(Calendar.getInstance())
        }

        // 公历/农历切换
        tvYangli.isSelected = true
        // The picker starts in solar (公历) mode, matching these initial selection states.
        tvNongli.isSelected = false

        tvYangli.setOnClickListener { view ->
            ClickTracker.trackClick(view)
            // The selection check skips setLunarMode when this mode is already active.
            if (!tvYangli.isSelected) {
                tvYangli.isSelected = true
                tvNongli.isSelected = false
                picker.setLunarMode(false)
            }
        }

        tvNongli.setOnClickListener { view ->
            ClickTracker.trackClick(view)
            // Mirrors the 公历 handler: it switches to lunar mode only when lunar is not already
            // selected.
            if (!tvNongli.isSelected) {
                tvNongli.isSelected = true
                tvYangli.isSelected = false
                picker.setLunarMode(true)
            }
        }
    }


}
