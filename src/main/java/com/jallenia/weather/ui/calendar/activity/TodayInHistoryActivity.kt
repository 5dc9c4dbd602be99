/*
 * Shows a list for one chosen month and day, and lets the user step through days, pick one or jump
 * back to today. initVar turns the optional "calendarSelectDate" extra into a day offset from
 * today. loadData then either resets to today or shifts by that offset. Every date change (picker,
 * previous/next buttons, today link, shift) follows the same path: it moves selectedCalendar,
 * shows or hides the today link, rewrites the label and calls mViewModel.loadHistory with month
 * and day. The results come back through the todayHistory() LiveData observed in initDataObserver.
 */
package com.jallenia.weather.ui.calendar.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.jallenia.base.util.TimeUtil
import com.gyf.immersionbar.ImmersionBar
import java.util.Calendar
import com.jallenia.weather.AdActivityHost
import com.csxc.safeweather.R
import unnamed.ActivityTodayInHistoryBinding
import unnamed.CalendarViewModel
import unnamed.ClickTracker
import unnamed.DateHelper
import unnamed.LunarPickerView
import unnamed.AnalyticsManager
import unnamed.TimePickerBuilder
import unnamed.TodayInHistoryAdapter

class TodayInHistoryActivity: AdActivityHost<CalendarViewModel, ActivityTodayInHistoryBinding>() {

    /**
     * Number of whole days from today to the requested date; it stays 0 and isToday stays true
     * when the extra is missing or names today.
     */
    private var dayOffset: Int = 0
    private var isToday: Boolean = true

    override fun initVar() {
        val currDayString = DateHelper.currentDate()
        // Both dates are parsed with the same pattern and converted to seconds, so their
        // difference can be divided by the seconds in a day.
        val currentMillis = TimeUtil.string2Millis(currDayString, "yyyy-MM-dd") / 1000L
        val taskDateStr = intent.getStringExtra("calendarSelectDate") ?: currDayString
        val taskMillis = TimeUtil.string2Millis(taskDateStr, "yyyy-MM-dd") / 1000L

        // Example: a date three days ahead gives 259200 / 86400 = 3, and a date two days back
        // gives -2; integer division drops any remainder.
        val daysDiff = ((taskMillis - currentMillis) / (24 * 60 * 60)).toInt()
        if (daysDiff != 0) {
            isToday = false
            dayOffset = daysDiff // 计算与当前日期的天数差
        }
    }

    /**
     * selectedCalendar is the shown date and is changed in place by every navigation path.
     * currentCalendar is read here but never modified, so "today" means the day the activity was
     * created.
     */
    private val selectedCalendar = Calendar.getInstance()
    private val currentCalendar = Calendar.getInstance()
    /**
     * Both are lateinit and assigned in initView; touching them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mTodayInHistoryAdapter: TodayInHistoryAdapter
    lateinit var mPicker: LunarPickerView

    override fun getLayoutId() = R.layout.activity_today_in_history

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // 记录页面访问事件
        AnalyticsManager.trackEvent("today_history_activity")
        mDataBinding.rvHistory.layoutManager = LinearLayoutManager(this)
        mTodayInHistoryAdapter = TodayInHistoryAdapter(R.layout.history_item, null).apply {
            mDataBinding.rvHistory.adapter = this
        }


        // Picker callback: copies the picked date into selectedCalendar, then updates the today
        // link, the label and the list, like the button handlers do.
        mPicker = TimePickerBuilder(
            this
        ) { date, v ->
            selectedCalendar.setTime(date)
            // Calendar.MONTH is zero-based, hence the +1 for display and for the request.
            val selectedMonth = selectedCalendar.get(Calendar.MONTH) + 1
            val selectedDay = selectedCalendar.get(Calendar.DAY_OF_MONTH)
            val selectedYear = selectedCalendar.get(Calendar.YEAR)
            val currentMonth = currentCalendar.get(Calendar.MONTH) + 1
            val currentDay = currentCalendar.get(Calendar.DAY_OF_MONTH)
            val currentYear = currentCalendar.get(Calendar.YEAR)

            // The today link is hidden only when year, month and day all match currentCalendar.
            if (selectedMonth == currentMonth && selectedDay == currentDay && selectedYear == currentYear) {
                mDataBinding.tvToday.visibility = View.INVISIBLE
            } else {
                mDataBinding.tvToday.visibility = View.VISIBLE
            }

            mDataBinding.tvDate.text = "${selectedMonth}月${selectedDay}日"
            // No year is passed, so the request depends only on month and day.
            mViewModel.loadHistory(
                (selectedCalendar.get(Calendar.MONTH) + 1).toString(),
                selectedCalendar.get(Calendar.DAY_OF_MONTH).toString()
            )
        }
            .setType(booleanArrayOf(false, true, true, false, false, false))// 只选择月、日
            .setTextColorCenter(Color.parseColor("#333333"))
            .setTextColorOut(Color.parseColor("#999999"))
            .setContentTextSize(22)
            .setSubmitColor(Color.parseColor("#CF3D41"))
            .setCancelColor(Color.parseColor("#999999"))
            .setItemVisibleCount(5)
            .setLineSpacingMultiplier(3f)
            .setDate(selectedCalendar) // 设置默认时间
            .addOnCancelClickListener { ClickTracker.trackClick(it) }
            .build()
        // 设置初始日期
        val month = (currentCalendar.get(Calendar.MONTH) + 1).toString()
        // Initial label from currentCalendar; loadData later rewrites it for the actual selected
        // day.
        val day = currentCalendar.get(Calendar.DAY_OF_MONTH).toString()
        mDataBinding.tvDate.text = "${month}月${day}日"

        // 设置点击事件
        mDataBinding.tvDate.setOnClickListener {
            ClickTracker.trackClick(it)
            mPicker.show()
        }

        mDataBinding.btnPrevDay.setOnClickListener {
            ClickTracker.trackClick(it)
            previousDay()
        }

        mDataBinding.btnNextDay.setOnClickListener {
            ClickTracker.trackClick(it)
            nextDay()
        }

        mDataBinding.tvToday.setOnClickListener {
            ClickTracker.trackClick(it)
            resetToToday()
        }
        mDataBinding.btnBack.setOnClickListener {
            ClickTracker.trackClick(it)
            finish()
        }

    }

    override fun initDataObserver() {
       val data =  mViewModel.todayHistory()
       // Each new list replaces the adapter contents and scrolls back to the top, so a newly
       // chosen day starts at its first entry.
       data.observe(this) {
            mTodayInHistoryAdapter.setList(it)
            mDataBinding.rvHistory.scrollToPosition(0)
        }
    }
    override fun loadData() {
        // Relies on initVar having already set isToday and dayOffset.
        if (isToday) {
            resetToToday()
        } else {
            shiftDate(dayOffset)
        }
    }

    @SuppressLint("SetTextI18n")
    fun resetToToday() {
        val month = (currentCalendar.get(Calendar.MONTH) + 1).toString()
        val day = currentCalendar.get(Calendar.DAY_OF_MONTH).toString()
        // Copies the time value instead of sharing the instance, so later add() calls on
        // selectedCalendar leave currentCalendar untouched.
        selectedCalendar.time = currentCalendar.time
        mDataBinding.tvDate.text = "${month}月${day}日"
        mDataBinding.tvToday.visibility = View.INVISIBLE
        // Always hides the today link, because the selection now equals today by construction.
        mViewModel.loadHistory(month, day)
    }

    @SuppressLint("SetTextI18n")
    fun previousDay() {
        // add(DATE, -1) rolls over months and years, e.g. from the 1st of a month to the last day
        // of the previous month.
        selectedCalendar.add(Calendar.DATE, -1)
        val month = selectedCalendar.get(Calendar.MONTH) + 1
        val day = selectedCalendar.get(Calendar.DAY_OF_MONTH)
        val year = selectedCalendar.get(Calendar.YEAR)
        val currentMonth = currentCalendar.get(Calendar.MONTH) + 1
        val currentDay = currentCalendar.get(Calendar.DAY_OF_MONTH)
        val currentYear = currentCalendar.get(Calendar.YEAR)

        if (month == currentMonth && day == currentDay && year == currentYear) {
            mDataBinding.tvToday.visibility = View.INVISIBLE
        } else {
            mDataBinding.tvToday.visibility = View.VISIBLE
        }

        mDataBinding.tvDate.text = "${month}月${day}日"
        mViewModel.loadHistory(month.toString(), day.toString())
    }

    @SuppressLint("SetTextI18n")
    fun nextDay() {
        // Same steps as previousDay with +1; neither of them moves the picker, so the picker can
        // still show an older date.
        selectedCalendar.add(Calendar.DATE, 1)
        val month = selectedCalendar.get(Calendar.MONTH) + 1
        val day = selectedCalendar.get(Calendar.DAY_OF_MONTH)
        val year = selectedCalendar.get(Calendar.YEAR)
        val currentMonth = currentCalendar.get(Calendar.MONTH) + 1
        val currentDay = currentCalendar.get(Calendar.DAY_OF_MONTH)
        val currentYear = currentCalendar.get(Calendar.YEAR)

        if (month == currentMonth && day == currentDay && year == currentYear) {
            mDataBinding.tvToday.visibility = View.INVISIBLE
        } else {
            mDataBinding.tvToday.visibility = View.VISIBLE
        }

        mDataBinding.tvDate.text = "${month}月${day}日"
        mViewModel.loadHistory(month.toString(), day.toString())
    }

    @SuppressLint("SetTextI18n")
    fun shiftDate(days: Int) {
        // A negative days value moves backwards; 0 leaves the date unchanged but still reloads.
        selectedCalendar.add(Calendar.DATE, days)
        val month = selectedCalendar.get(Calendar.MONTH) + 1
        val day = selectedCalendar.get(Calendar.DAY_OF_MONTH)
        val year = selectedCalendar.get(Calendar.YEAR)
        val currentMonth = currentCalendar.get(Calendar.MONTH) + 1
        val currentDay = currentCalendar.get(Calendar.DAY_OF_MONTH)
        val currentYear = currentCalendar.get(Calendar.YEAR)

        if (month == currentMonth && day == currentDay && year == currentYear) {
            mDataBinding.tvToday.visibility = View.INVISIBLE
        } else {
            mDataBinding.tvToday.visibility = View.VISIBLE
        }
        mDataBinding.tvDate.text = "${month}月${day}日"
        mViewModel.loadHistory(
            month.toString(),
            day.toString()
        )
        // Syncs the picker so it opens on the shifted day; mPicker must already have been built in
        // initView.
        mPicker.setDate(selectedCalendar)
    }

    override fun onResume() {
        super.onResume()
        // Re-applied on every resume: transparent status bar with dark icons, with titleBar passed
        // to ImmersionBar as the title bar view.
        ImmersionBar.with(this)
            .titleBar(mDataBinding.titleBar)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .init()
    }
}
