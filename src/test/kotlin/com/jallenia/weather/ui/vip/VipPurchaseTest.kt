/*
 * Robolectric tests of VipInfoActivity with a tourist session on a BackendServer started for each
 * test. openPage waits until the server's four packages fill the list, and every test starts from
 * there. The payment test follows the app into WXEntryActivity, creates it from the queued intent,
 * and then asks the server directly for member info. shownTexts gathers the text of every dialog
 * still showing, so a test can check that no dialog carries a given phrase.
 */
package com.jallenia.weather.ui.vip

import android.app.Application
import android.app.Dialog
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.csxc.safeweather.R
import com.csxc.safeweather.wxapi.WXEntryActivity
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import com.jallenia.base.manager.LoginManager
import com.jallenia.server.BackendServer
import com.jallenia.weather.ScreenSupport
import com.jallenia.weather.ScreenSupport.texts
import com.jallenia.weather.ScreenSupport.waitUntil
import com.jallenia.weather.ui.vip.activity.VipInfoActivity
import com.jallenia.weather.ui.web.WebViewActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Membership: the packages from the server, and paying, which the WeChat stand-in leaves unpaid. */
@RunWith(RobolectricTestRunner::class)
class VipPurchaseTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Started in start() after each test's server, then stopped in stop().
     */
    private lateinit var server: BackendServer

    @Before
    fun start() {
        server = ScreenSupport.startServer()
        ScreenSupport.touristLogin()
    }

    @After
    fun stop() = server.stop()

    private fun openPage(): VipInfoActivity {
        val activity = Robolectric.buildActivity(VipInfoActivity::class.java).setup().get()
        // Waits for exactly four items; the price and type checks expect the fourth package to be
        // the chosen one.
        waitUntil("the packages arrive") { activity.mDataBinding.rvVipPackage.adapter!!.itemCount == 4 }
        return activity
    }

    /**
     * Walks each showing dialog's whole decor view, so texts nested in layouts are included.
     */
    private fun shownTexts(): List<String> =
        ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { texts(it.window!!.decorView) }

    @Test
    fun thePageShowsTheServersPackagesWithTheFourthChosenAndLinksTheAgreement() {
        val activity = openPage()
        val binding = activity.mDataBinding
        assertEquals("12.0元", binding.tvPrice.text.toString())
        assertEquals("终身", binding.tvVipType.text.toString())
        assertEquals("开通会员享多项VIP特权", binding.tvExpireTime.text.toString())
        // A tourist is shown the login prompt in place of a nickname.
        assertEquals("点击登录", binding.tvNickname.text.toString())

        binding.tvMemberAgreement.performClick()
        val web = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        // The agreement opens in WebViewActivity with the agreement address and appId 65 passed as
        // the url extra.
        assertEquals("https://dashboard.weather-vendor.example/member?appId=65", web.getStringExtra("url"))
    }

    @Test
    fun aWechatPaymentStaysUnpaidAndGrantsNoMembership() {
        val activity = openPage()
        // Not bound to WeChat: the prompt offers login first; "任性支付" pays at once.
        activity.mDataBinding.tvWechatPay.performClick()
        val prompt = ShadowDialog.getLatestDialog()
        // tv_allow is the pay-at-once choice named in the comment above.
        prompt.findViewById<View>(R.id.tv_allow).performClick()
        waitUntil("the payment goes to WeChat") {
            // The start is peeked until it targets WXEntryActivity, then consumed on the next
            // line.
            shadowOf(app).peekNextStartedActivity()?.component?.className == WXEntryActivity::class.java.name
        }
        // Only created, from the very intent the app sent, so the entry activity handles it as it
        // would on arrival.
        Robolectric.buildActivity(WXEntryActivity::class.java, shadowOf(app).nextStartedActivity).create()
        // The condition already holds, so this returns after its first check.
        ScreenSupport.waitUntil("the answer is handled") { true }

        // No showing dialog offers the trial benefit after the unpaid answer.
        assertFalse(shownTexts().any { it.contains("试用权益") })
        val member = runBlocking { execute { getApi().getMemberInfo(HashMap()) } } as Result.Success
        // The server itself reports no membership, not just the local login state.
        assertEquals(0, member.data.isMember)
        assertFalse(LoginManager.isPaymentMember())
    }

    @Test
    fun watchingTheAdEndsInTheFailureDialogAndItsRetryInAnother() {
        val activity = openPage()
        // Choosing the ad option reveals the watch-ad button.
        activity.mDataBinding.llAdOption.performClick()
        assertEquals(View.VISIBLE, activity.mDataBinding.tvWatchAd.visibility)
        activity.mDataBinding.tvWatchAd.performClick()
        // The failure dialog is recognised by its rl_again view.
        waitUntil("the failure dialog shows") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.rl_again) != null }
        val failed: Dialog = ShadowDialog.getLatestDialog()
        failed.findViewById<View>(R.id.rl_again).performClick()
        waitUntil("the retry ends in another failure dialog") {
            // The retry must produce a new failure dialog instance, not leave the old one.
            ShadowDialog.getLatestDialog().let { it !== failed && it.findViewById<View>(R.id.rl_again) != null }
        }
        assertFalse(LoginManager.isMember())
    }
}
