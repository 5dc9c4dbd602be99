/*
 * Robolectric tests of the cold start through SplashActivity against a BackendServer started for
 * each test. Two preference values set before the start choose the path. With the agreement flag
 * and a saved location, the splash logs in as a tourist and opens MainActivity. Without the flag,
 * it shows the agreement dialog and then opens AddCityActivity. The next screen is taken from the
 * application shadow's queue of started activities, one per call. The server field is nullable and
 * can be replaced during a test, so stop() always stops the current one.
 */
package com.jallenia.weather.ui.splash

import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.csxc.safeweather.R
import com.jallenia.base.data.bean.MyAddressBean
import com.jallenia.base.manager.LoginManager
import com.jallenia.base.util.CacheUtil
import com.jallenia.base.util.LoadingUtils
import com.jallenia.server.BackendServer
import com.jallenia.weather.ScreenSupport
import com.jallenia.weather.ScreenSupport.waitUntil
import com.jallenia.weather.ui.city.activity.AddCityActivity
import com.jallenia.weather.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.AddressStore
import unnamed.ChannelInfo
import unnamed.ClipboardMonitor
import java.time.Duration

/** The cold start from the launcher: agreement, tourist login (and its retry), then the next screen. */
@RunWith(RobolectricTestRunner::class)
class SplashStartTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Nullable and mutable because the retry test stops this server and assigns a new one.
     */
    private var server: BackendServer? = null

    @Before
    fun start() {
        server = ScreenSupport.startServer()
    }

    @After
    fun stop() {
        // Forgets the loading dialog of this test's screen; Robolectric's reset looper may refuse its dismiss.
        runCatching { LoadingUtils.closeDialog() }
        // Safe call, since the field may still be null if start() failed before assigning it.
        server?.stop()
    }

    private fun startSplash() = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    /**
     * Peeks until a start is queued, then consumes it. A second call therefore waits for a further
     * start.
     */
    private fun nextScreen(): Intent {
        waitUntil("a next screen is started") { shadowOf(app).peekNextStartedActivity() != null }
        return shadowOf(app).nextStartedActivity
    }

    /**
     * Clicks the view with this id. It throws a NullPointerException if the dialog has no such
     * view.
     */
    private fun Dialog.click(id: Int) = findViewById<View>(id).performClick()

    /** The login retry dialog, while it is the one shown. */
    private fun retryDialog(): Dialog? = ShadowDialog.getLatestDialog()
        ?.takeIf { it.isShowing && it.findViewById<View>(R.id.tv_visit_login) != null }

    @Test
    fun laterRunLogsInAsTouristAndOpensMain() {
        // Both values are set before the splash starts, so it skips the agreement and city choice.
        CacheUtil.updateSharedPreferencesBoolean("has_show_agreement", true)
        AddressStore.saveLocation(MyAddressBean.ItemAddressBean(areaId = 110100, areaName = "北京市"))

        val splash = startSplash()

        assertEquals(MainActivity::class.java.name, nextScreen().component!!.className)
        assertTrue(LoginManager.isLogin())
        assertTrue(splash.isFinishing)
        // The registration carries this device's id and channel.
        val created = "device ${ClipboardMonitor.deviceId()}, channel ${ChannelInfo.realChannel()}"
        assertTrue(synchronized(ScreenSupport.serverLog) { ScreenSupport.serverLog.any { it.endsWith(created) } })
    }

    @Test
    fun firstRunAgreesThenAddsACity() {
        // No agreement flag is set here, so the latest dialog is the agreement.
        startSplash()
        val agreement = ShadowDialog.getLatestDialog()
        // A double tap on Agree agrees once: one next screen.
        agreement.click(R.id.btn_allow)
        agreement.click(R.id.btn_allow)

        val next = nextScreen()
        assertEquals(AddCityActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("is_from_splash", false))
        // Fifty rounds of 40 ms looper time plus a short real sleep, about two seconds of looper
        // time, give a second start from the double tap time to show up.
        repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40)); Thread.sleep(20) }
        // No other start was queued after the one consumed above.
        assertNull(shadowOf(app).nextStartedActivity)
        assertTrue(CacheUtil.getSharedPreferencesBoolean("has_show_agreement", false))
    }

    @Test
    fun refusingTheAgreementAsksAgainAndAllowingThereGoesOn() {
        startSplash()
        // Exit does not close the app; it opens a confirmation dialog.
        ShadowDialog.getLatestDialog().click(R.id.btn_exit)

        val confirm = ShadowDialog.getLatestDialog()
        assertTrue(confirm.isShowing)
        // Allowing in the confirmation counts as agreeing: the flag is stored and city choice
        // opens.
        confirm.click(R.id.tv_allow)

        assertEquals(AddCityActivity::class.java.name, nextScreen().component!!.className)
        assertTrue(CacheUtil.getSharedPreferencesBoolean("has_show_agreement", false))
    }

    @Test
    fun failedTouristLoginOffersRetryUntilItSucceeds() {
        CacheUtil.updateSharedPreferencesBoolean("has_show_agreement", true)
        AddressStore.saveLocation(MyAddressBean.ItemAddressBean(areaId = 110100, areaName = "北京市"))
        // Stopped before the splash starts, so the first tourist login fails.
        server!!.stop()

        startSplash()
        waitUntil("the retry dialog shows") { retryDialog() != null }
        // Still offline: the retry fails and the dialog comes back.
        val first = retryDialog()!!
        first.click(R.id.tv_visit_login)
        // Identity comparison: only a new dialog instance shows that the retry failed and asked
        // again.
        waitUntil("the retry dialog shows again") { retryDialog().let { it != null && it !== first } }

        // Assigned to the field so stop() shuts down this server too.
        server = ScreenSupport.startServer()
        retryDialog()!!.click(R.id.tv_visit_login)

        assertEquals(MainActivity::class.java.name, nextScreen().component!!.className)
        assertTrue(LoginManager.isLogin())
    }
}
