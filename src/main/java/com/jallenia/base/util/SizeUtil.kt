/*
 * Converts dp to pixels with rounding: 10dp at density 2.75 gives 28.
 */
package com.jallenia.base.util

object SizeUtil {

    fun dp2px(dpValue: Float): Int {
        val scale = Utils.getApp().resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }
}
