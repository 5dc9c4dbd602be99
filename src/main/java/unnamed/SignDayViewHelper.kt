package unnamed

import android.view.View
import android.widget.TextView
import com.jallenia.base.data.bean.TaskCenterData

/**
 * Paints the seven sign-in days of the task centre: the days of the streak are signed (selected);
 * the streak's last day, once signed today, offers its double (翻倍) until it is taken.
 */
object SignDayViewHelper {
    fun bindSignDays(views: List<View>, data: TaskCenterData) {
        if (views.isEmpty()) return
        val today = (data.continuityDays - 1).coerceIn(0, views.size - 1)
        views.forEachIndexed { index, view ->
            val signed = index < data.continuityDays
            view.isSelected = signed
            if (view is TextView) {
                view.text = when {
                    index == today && data.signed == 1 && data.doubleSigned == 1 -> "已翻倍"
                    index == today && data.signed == 1 -> "翻倍"
                    signed -> "已签"
                    else -> "${index + 1}天"
                }
            }
        }
    }
}
