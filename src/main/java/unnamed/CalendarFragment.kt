package unnamed

import android.content.Intent
import androidx.viewpager.widget.ViewPager
import com.csxc.safeweather.R
import com.jallenia.base.data.bean.TaskCenterData
import com.jallenia.base.data.model.LunarDate
import com.jallenia.weather.ui.calendar.activity.JiemengActivity
import com.jallenia.weather.ui.calendar.activity.NewCompassActivity
import com.jallenia.weather.ui.calendar.activity.NewLunarActivity
import com.jallenia.weather.ui.calendar.activity.SmartLotActivity
import com.jallenia.weather.ui.calendar.activity.TabooActivity
import com.jallenia.weather.ui.calendar.activity.TodayInHistoryActivity
import com.nlf.calendar.Solar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The calendar tab: month pages of solar and lunar days, the picked day's almanac in short, and the
 * entries into the almanac's tools (daily almanac, 吉日, compass, today in history, lots, dreams).
 */
class CalendarFragment : AdBaseFragment<CalendarViewModel, FragmentCalendarBinding>() {

    companion object {
        fun newInstance(): CalendarFragment = CalendarFragment()
    }

    private val pagerAdapter = LunarCalendarPagerAdapter()
    private var selected: LunarDate = today()

    /** A date and a task handed over before the page's view existed, applied when it does. */
    private var pendingDate: Triple<String, String, String>? = null
    private var pendingTask: TaskCenterData.PointDailyTask? = null

    override fun getLayoutId(): Int = R.layout.fragment_calendar

    override fun regEvent(): Boolean = true

    override fun onDestroyView() {
        // Dropping the adapter destroys the month pages, which releases them from the event bus.
        mDataBinding.includeCalendarDate.viewPager.adapter = null
        super.onDestroyView()
    }

    override fun initView() {
        mDataBinding.includeCalendarDate.viewPager.adapter = pagerAdapter
        mDataBinding.includeCalendarDate.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                val thisYear = Calendar.getInstance().get(Calendar.YEAR)
                mDataBinding.includeCalendarHeader.tvDate.text = "${thisYear - 1 + position / 12}年${position % 12 + 1}月"
            }
        })
        mDataBinding.includeCalendarHeader.tvToday.setOnClickListener {
            ClickTracker.trackClick(it)
            refreshCalendar()
        }
        val lunar = mDataBinding.includeCalendarLunar
        lunar.btnAlmanac.setOnClickListener {
            ClickTracker.trackClick(it)
            startActivity(Intent(requireContext(), NewLunarActivity::class.java).putExtra("id", dayId(selected)))
        }
        lunar.btnTaboo.setOnClickListener {
            ClickTracker.trackClick(it)
            startActivity(Intent(requireContext(), TabooActivity::class.java))
        }
        lunar.btnCompass.setOnClickListener {
            ClickTracker.trackClick(it)
            startActivity(Intent(requireContext(), NewCompassActivity::class.java).putExtra("id", dayId(selected)))
        }
        lunar.btnHistory.setOnClickListener {
            ClickTracker.trackClick(it)
            startActivity(
                Intent(requireContext(), TodayInHistoryActivity::class.java)
                    .putExtra("calendarSelectDate", String.format(Locale.CHINA, "%d-%02d-%02d", selected.year, selected.month, selected.day))
            )
        }
        lunar.btnLot.setOnClickListener {
            ClickTracker.trackClick(it)
            startActivity(Intent(requireContext(), SmartLotActivity::class.java))
        }
        lunar.btnJiemeng.setOnClickListener {
            ClickTracker.trackClick(it)
            startActivity(Intent(requireContext(), JiemengActivity::class.java))
        }
    }

    override fun initDataObserver() {
        mViewModel.monthPages.observe(viewLifecycleOwner) { pages ->
            pagerAdapter.dateLists = ArrayList(pages)
            pagerAdapter.notifyDataSetChanged()
            showDate(selected)
        }
    }

    override fun loadData() {
        mViewModel.loadMonthPages()
        pendingDate?.let { (date, lunarDate, weekDay) ->
            pendingDate = null
            scheduleDateUpdate(date, lunarDate, weekDay)
        }
        pendingTask?.let { task ->
            pendingTask = null
            onDailyTaskReceived(task)
        }
    }

    /** Back to today: its month page and its almanac. */
    fun refreshCalendar() {
        selected = today()
        if (view != null) {
            EventBus.getDefault().post(LunarDateSelectEvent(selected))
        }
    }

    /**
     * Opens the daily almanac for the almanac task (type 6): reading it earns the task's gold. A task
     * handed over before the page is attached is opened when its view exists.
     */
    fun onDailyTaskReceived(task: TaskCenterData.PointDailyTask) {
        if (view == null) {
            pendingTask = task
            return
        }
        startActivity(Intent(requireContext(), NewLunarActivity::class.java).putExtra("task", task))
    }

    /**
     * Shows the day [date] (yyyy-MM-dd, also unpadded), headed by the given [lunarDate] and
     * [weekDay] texts; before the page's view exists it is kept until then.
     */
    fun scheduleDateUpdate(date: String, lunarDate: String, weekDay: String) {
        if (view == null) {
            pendingDate = Triple(date, lunarDate, weekDay)
            return
        }
        val day = runCatching { SimpleDateFormat("yyyy-M-d", Locale.CHINA).parse(date) }.getOrNull() ?: return
        selected = YiJiProvider.convert(Solar.fromCalendar(Calendar.getInstance().apply { time = day }).lunar)
        EventBus.getDefault().post(LunarDateSelectEvent(selected))
        mDataBinding.includeCalendarHeader.tvLunarDate.text = "$lunarDate $weekDay"
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDateSelected(event: LunarDateSelectEvent) {
        selected = event.date
        showDate(event.date)
    }

    private fun showDate(date: LunarDate) {
        val page = CalendarViewModel.pageOf(date.year, date.month)
        if (page >= 0 && page < pagerAdapter.count) {
            mDataBinding.includeCalendarDate.viewPager.currentItem = page
        }
        mDataBinding.includeCalendarHeader.tvDate.text = "${date.year}年${date.month}月"
        val day = CalendarDay(DateHelper.parseDate("${date.year}-${date.month}-${date.day}"))
        mDataBinding.includeCalendarHeader.tvLunarDate.text = "农历${date.lunarMonth}${date.lunarDay} 周${day.weekName}"
        val lunar = mDataBinding.includeCalendarLunar
        lunar.tvLunarDate.text = "${day.lunarMonth}月${day.lunarDay}"
        lunar.tvFullDate.text = "${day.ganZhiYear}年 ${day.lunarMonthName}月 ${day.lunarDayName}日 [属${day.zodiac}]"
        lunar.tvYi.text = day.yiText
        lunar.tvJi.text = day.jiText
    }

    private fun today(): LunarDate = YiJiProvider.convert(Solar.fromCalendar(Calendar.getInstance()).lunar)

    /** A day as the almanac screens take it: yyyyMMdd. */
    private fun dayId(date: LunarDate): Int = date.year * 10000 + date.month * 100 + date.day
}
