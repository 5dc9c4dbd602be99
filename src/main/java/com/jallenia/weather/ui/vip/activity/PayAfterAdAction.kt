/*
 * When invoked, calls the activity's onPayFailed, which opens the VIP fail dialog.
 */
package com.jallenia.weather.ui.vip.activity

class PayAfterAdAction(private val activity: VipInfoActivity) : () -> Unit {
    override fun invoke() {
        activity.onPayFailed()
    }
}
