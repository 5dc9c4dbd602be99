// Stand-in for the Android-PickerView wheel picker library (com.contrarywind / Bigkoo, not served on
// Maven Central): the option picker (OptionsPickerView), one wheel of options; confirming
// hands the chosen index to the builder's listener.
package unnamed

import android.content.Context
import android.view.View

class PickerDialog<T> internal constructor(
    context: Context,
    style: WheelStyle,
    private val listener: (Int, Int, Int, View?) -> Unit,
) : WheelDialog(context, style) {
    private val optionWheel = newWheel {}

    fun setPicker(options: List<T>) {
        fill(optionWheel, options.map { it.toString() }, 0)
    }

    override fun onSubmit(view: View) {
        listener(optionWheel.value, 0, 0, view)
    }
}
