/*
 * A dialog callback that leaves the dialog alone, shows a non-forced ad, and calls onPayFailed
 * once the ad closes.
 */
package com.jallenia.weather.ui.vip.activity

import android.app.Dialog

class ShowAdAction(private val activity: VipInfoActivity) : (Dialog) -> Unit {
    override fun invoke(dialog: Dialog) {
        activity.showAdThen {
            activity.onPayFailed()
        }
    }
}
