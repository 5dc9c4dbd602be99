// Stand-in for the Android-PickerView wheel picker library (com.contrarywind / Bigkoo, not served on
// Maven Central): the date picker's builder. Out-of-row text colour, divider colour, visible
// row count and line spacing have no counterpart on the platform wheel and are left to it.
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import java.util.Calendar
import java.util.Date

class TimePickerBuilder(private val context: Context, private val listener: (Date, View?) -> Unit) {
    private val style = WheelStyle()
    private var type = booleanArrayOf(true, true, true, false, false, false)
    private var date: Calendar? = null

    /** Which of year, month, day, hour, minute, second get a wheel; this picker has the first three. */
    fun setType(type: BooleanArray) = apply { this.type = type }

    fun setTextColorOut(color: Int) = this

    fun setTextColorCenter(color: Int) = apply { style.textColorCenter = color }

    fun setDividerColor(color: Int) = this

    fun setContentTextSize(size: Int) = apply { style.contentTextSize = size }

    fun setSubmitColor(color: Int) = apply { style.submitColor = color }

    fun setCancelColor(color: Int) = apply { style.cancelColor = color }

    fun setItemVisibleCount(count: Int) = this

    fun setLineSpacingMultiplier(multiplier: Float) = this

    /** [layoutRes] replaces the default header; [customListener] wires its buttons. */
    fun setLayoutRes(layoutRes: Int, customListener: (View) -> Unit) = apply {
        style.layoutRes = layoutRes
        style.customLayout = customListener
    }

    fun setDate(date: Calendar?) = apply { this.date = date }

    /** The picker is shown in its own dialog window, so the host's view is not needed. */
    fun setDecorView(decorView: ViewGroup?) = this

    fun addOnCancelClickListener(listener: View.OnClickListener) = apply { style.cancelListener = listener }

    fun build(): LunarPickerView =
        LunarPickerView(context, style, type, date ?: Calendar.getInstance(), listener)
}
