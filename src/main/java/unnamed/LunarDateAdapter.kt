/*
 * Renders each LunarDate in a cell built in code, so no layout resource is used and 0 is passed as
 * the layout id. Each cell has a large Gregorian day over a small lunar label. A tap posts an
 * event, and onDateSelected stores the picked date and redraws every cell. onDateSelected is only
 * called while the adapter is registered with EventBus.
 */
package unnamed

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.base.data.model.LunarDate
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar

/**
 * One month page of the calendar tab: each day with its lunar day, today in red and the picked day
 * marked. Tapping a day posts a [LunarDateSelectEvent], which every page receives.
 */
class LunarDateAdapter(data: ArrayList<LunarDate>) : BaseQuickAdapter<LunarDate, BaseViewHolder>(0, data) {
    private var selected: LunarDate? = null

    init {
        setOnItemClickListener { _, _, position ->
            val date = getItem(position)
            // Day 0 marks an empty cell, which convert blanks, so tapping it posts nothing.
            if (date.day > 0) {
                EventBus.getDefault().post(LunarDateSelectEvent(date))
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDateSelected(event: LunarDateSelectEvent) {
        // Every registered page receives the event, so all pages keep the same selection. convert
        // compares by year, month and day, so the selected object need not be one of this page's
        // items.
        selected = event.date
        notifyDataSetChanged()
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val density = parent.resources.displayMetrics.density
        val cell = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            // Cell height is 48 dp, for example 96 px on a screen of density 2.0.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (48 * density).toInt())
            addView(TextView(parent.context).apply { gravity = Gravity.CENTER; textSize = 16f })
            addView(TextView(parent.context).apply { gravity = Gravity.CENTER; textSize = 10f })
        }
        return createBaseViewHolder(cell)
    }

    override fun convert(holder: BaseViewHolder, item: LunarDate) {
        val cell = holder.itemView as LinearLayout
        val dayView = cell.getChildAt(0) as TextView
        val lunarView = cell.getChildAt(1) as TextView
        if (item.day == 0) {
            dayView.text = ""
            lunarView.text = ""
            cell.setBackgroundColor(Color.TRANSPARENT)
            return
        }
        val today = Calendar.getInstance()
        // Calendar's month is zero-based, so 1 is added before comparing with item.month; March
        // gives 2 + 1 = 3.
        val isToday = item.year == today.get(Calendar.YEAR) && item.month == today.get(Calendar.MONTH) + 1 &&
            item.day == today.get(Calendar.DAY_OF_MONTH)
        val isSelected = selected?.let { it.year == item.year && it.month == item.month && it.day == item.day } == true
        dayView.text = item.day.toString()
        // The first day of a lunar month shows the month's name instead of 初一.
        lunarView.text = if (item.lunarDay == "初一") item.lunarMonth else item.lunarDay
        val color = Color.parseColor(if (isToday) "#E53935" else "#333333")
        dayView.setTextColor(color)
        lunarView.setTextColor(color)
        cell.setBackgroundColor(if (isSelected) Color.parseColor("#FFE3E3") else Color.TRANSPARENT)
    }
}
