// Stand-in for the Android-PickerView wheel picker library (com.contrarywind / Bigkoo, not served on
// Maven Central): the option picker's builder (OptionsPickerBuilder). Out-of-row text colour,
// divider colour, visible row count and line spacing have no counterpart on the platform wheel
// and are left to it.
package unnamed

import android.content.Context
import android.view.View

class PickerBuilder(private val context: Context, private val listener: (Int, Int, Int, View?) -> Unit) {
    private val style = WheelStyle()

    fun setTitleText(text: String) = apply { style.titleText = text }

    fun setTitleBgColor(color: Int) = apply { style.titleBgColor = color }

    fun setSubmitColor(color: Int) = apply { style.submitColor = color }

    fun setCancelColor(color: Int) = apply { style.cancelColor = color }

    fun setTextColorOut(color: Int) = this

    fun setSubCalSize(size: Int) = apply { style.subCalSize = size }

    fun setTitleSize(size: Int) = apply { style.titleSize = size }

    fun setContentTextSize(size: Int) = apply { style.contentTextSize = size }

    fun setDividerColor(color: Int) = this

    fun setItemVisibleCount(count: Int) = this

    fun setLineSpacingMultiplier(multiplier: Float) = this

    fun <T> build(): PickerDialog<T> = PickerDialog(context, style, listener)
}
