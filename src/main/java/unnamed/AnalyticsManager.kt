package unnamed

import com.jallenia.base.util.Utils
import com.umeng.analytics.MobclickAgent

/** Reports a named user event to the analytics service. */
object AnalyticsManager {
    fun trackEvent(eventId: String) {
        MobclickAgent.onEvent(Utils.getApp(), eventId)
    }
}
