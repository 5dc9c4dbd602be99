/*
 * Used as a dialog callback: it closes the dialog it is given, then starts WeChat payment through
 * the activity.
 */
package com.jallenia.weather.ui.vip.activity

import android.app.Dialog

class DismissAndPayAction(private val activity: VipInfoActivity) : (Dialog) -> Unit {
    override fun invoke(dialog: Dialog) {
        dialog.dismiss()
        activity.requestWechatPay()
    }
}
