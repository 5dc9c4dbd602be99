package com.jallenia.weather.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox

/**
 * The agreement dialogs' check box; setChecked(checked, animate) fades the new state in.
 */
class SmoothCheckBox @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatCheckBox(context, attrs) {

    fun setChecked(checked: Boolean, animate: Boolean) {
        isChecked = checked
        if (animate) {
            alpha = 0.3f
            animate().alpha(1f).setDuration(200).start()
        }
    }
}
