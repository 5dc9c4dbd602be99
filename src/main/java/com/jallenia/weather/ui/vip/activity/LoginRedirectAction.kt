/*
 * Flags the view model so a later login resumes payment, then opens the login screen.
 */
package com.jallenia.weather.ui.vip.activity

class LoginRedirectAction(private val activity: VipInfoActivity) : () -> Unit {
    override fun invoke() {
        activity.vipViewModel.isShowing = true
        activity.goToLogin()
    }
}
