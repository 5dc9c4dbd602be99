package com.jallenia.weather

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.util.CacheUtil
import unnamed.AdHelper
import unnamed.AdLauncher
import unnamed.AdManagerImpl
import unnamed.UserManager
import unnamed.VipStateManager

/**
 * Base of the screens that show ads. Every ad call goes to this screen's own AdManagerImpl. On
 * entering (and on leaving) the screen an interstitial runs when the screen asks for one, and a
 * return from the background runs the hot-launch splash unless the screen skips it.
 */
abstract class AdActivityHost<VM : BaseViewModel<*>, DB : ViewDataBinding>(
    private val adHelper: AdManagerImpl = AdManagerImpl()
) : BaseActivity<VM, DB>(), AdLauncher by adHelper {

    private var skipHotSplash = false

    override fun onCreate(savedInstanceState: Bundle?) {
        adHelper.init(this)
        super.onCreate(savedInstanceState)
        if (enterLoadInterstitialAd()) {
            adStartInterstitial()
        }
    }

    override fun onStart() {
        super.onStart()
        if (startedScreens++ == 0 && inBackground) {
            inBackground = false
            fromBack()
            if (!skipHotSplash) {
                startHotLaunchSplash(this, findViewById<ViewGroup>(android.R.id.content), onClose = null)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        if (--startedScreens == 0 && !isChangingConfigurations) {
            inBackground = true
        }
    }

    override fun finish() {
        if (outLoadInterstitialAd() && !isFinishing) {
            adStartInterstitial(onClose = { super.finish() })
        } else {
            super.finish()
        }
    }

    /** True runs an interstitial when the screen opens. */
    open fun enterLoadInterstitialAd(): Boolean = false

    /** True runs an interstitial when the screen closes. */
    open fun outLoadInterstitialAd(): Boolean = false

    /** Called when the app comes back from the background to this screen. */
    open fun fromBack() {}

    /** True: no hot-launch splash on this screen when the app comes back from the background. */
    fun setAutoAdSkip(skip: Boolean) {
        skipHotSplash = skip
    }

    /** The day this screen was last resumed, kept across launches. */
    fun setLastResumeDate(date: String) {
        CacheUtil.updateSharedPreferences(KEY_LAST_RESUME_DATE + javaClass.simpleName, date)
    }

    fun getLastResumeDate(): String =
        CacheUtil.getSharedPreferences(KEY_LAST_RESUME_DATE + javaClass.simpleName) ?: ""

    /**
     * Offers membership to a user who is not a member: watching a video grants a trial, opening
     * goes to the membership page.
     */
    fun showRechargeVipDialog() {
        if (UserManager.getInstance().isVip()) {
            return
        }
        AdHelper.showVipDialog(
            this,
            onRechargeVipClick = {
                startActivity(Intent().setComponent(ComponentName(this, VIP_PAGE)))
            },
            onWatchVideoClick = {
                AdHelper.showVideoAd(this) {
                    VipStateManager.refreshVipState()
                }
            }
        )
    }

    private companion object {
        const val KEY_LAST_RESUME_DATE = "last_resume_date_"
        const val VIP_PAGE = "com.jallenia.weather.ui.vip.activity.VipInfoActivity"

        /** Screens of this app between onStart and onStop. */
        var startedScreens = 0

        /** The app went to the background (no screen started) and has not come back yet. */
        var inBackground = false
    }
}
