package unnamed

import android.view.View
import android.widget.CompoundButton
import com.umeng.analytics.MobclickAgent

/** Reports taps on views (by their id name) to the analytics service. */
object ClickTracker {
    fun trackClick(view: View) {
        MobclickAgent.onEvent(view.context, "view_click", idName(view))
    }

    fun trackCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        MobclickAgent.onEvent(button.context, "view_checked", "${idName(button)}:$isChecked")
    }

    private fun idName(view: View): String =
        if (view.id == View.NO_ID) view.javaClass.simpleName
        else runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault(view.id.toString())
}
