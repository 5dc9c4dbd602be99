package unnamed

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.csxc.safeweather.R

/**
 * The two-hour periods of a day, in the almanac's strip (name and luck) or the details list (all
 * of a period); each layout holds the views it shows. The current period is shown in red.
 */
class TimeAvoidAdapter(layoutResId: Int, data: MutableList<TimeAvoid>?) :
    BaseQuickAdapter<TimeAvoid, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: TimeAvoid) {
        holder.getViewOrNull<TextView>(R.id.tv_name)?.apply {
            text = item.name
            setTextColor(Color.parseColor(if (item.isCurrent) "#E53935" else "#333333"))
        }
        holder.getViewOrNull<TextView>(R.id.tv_value)?.text = item.luck
        holder.getViewOrNull<TextView>(R.id.tv_time)?.text = item.time
        holder.getViewOrNull<TextView>(R.id.tv_god)?.text = item.ganZhi
        holder.getViewOrNull<TextView>(R.id.tv_chong_sha)?.text = "${item.chong} ${item.sha}"
        holder.getViewOrNull<TextView>(R.id.tv_yi)?.text = "宜：${item.yi}"
        holder.getViewOrNull<TextView>(R.id.tv_ji)?.text = "忌：${item.ji}"
    }
}
