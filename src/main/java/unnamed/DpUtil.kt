/*
 * Converts dp to whole pixels with the system-wide screen density, rounding half up.
 */
package unnamed

import android.content.res.Resources

object DpUtil {
    fun dp2px(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
