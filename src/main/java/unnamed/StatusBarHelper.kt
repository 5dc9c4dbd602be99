/*
 * Looks up the system status_bar_height dimen in pixels, or 0 when the platform lacks it.
 */
package unnamed

import android.content.res.Resources

object StatusBarHelper {
    fun getStatusBarHeight(): Int {
        val resources = Resources.getSystem()
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
