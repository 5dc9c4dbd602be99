package unnamed

import com.jallenia.weather.AdActivityHost

/**
 * The membership offer and the reward video, as the red-packet flow uses them.
 */
object AdHelper {
    /** The open-membership dialog: [onRechargeVipClick] opens membership, [onWatchVideoClick] the trial by video. */
    fun showVipDialog(
        activity: AdActivityHost<*, *>,
        onRechargeVipClick: () -> Unit,
        onWatchVideoClick: () -> Unit = {},
    ) {
        DialogHelper.showOpenVipDialog(activity, onWatchVideoClick, onRechargeVipClick)
    }

    /** Plays the host's reward video; [onReward] runs once it has been watched. */
    fun showVideoAd(activity: AdActivityHost<*, *>, preload: Boolean = false, onReward: () -> Unit) {
        activity.startRewardVideoAD(preload, onReward)
    }
}
