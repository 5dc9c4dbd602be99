package unnamed

import com.jallenia.base.manager.LoginManager
import org.greenrobot.eventbus.EventBus

/**
 * A watched video grants the trial membership: it starts now, and the pages hide their ads until
 * it runs out (WeatherFragment ends it and shows them again).
 */
object VipStateManager {
    fun refreshVipState() {
        LoginManager.setMemberExperienceTime(System.currentTimeMillis())
        EventBus.getDefault().post(AdSwitchEvent(false))
    }
}
