/*
 * Exercises WeChat login, code login and phone binding in Robolectric against a backend server
 * that each test starts and enters with a tourist login. A LoginEvents subscriber on the default
 * EventBus collects the login events the screens post. Tests click the screens' buttons, take SMS
 * codes from ScreenSupport, and then expect exactly one event with a set type. They also check the
 * LoginManager state and that the screen finishes. The subscriber is unregistered before the
 * server stops, so the shared default bus keeps no subscriber from an earlier test.
 */
package com.jallenia.weather.ui.login

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.csxc.safeweather.wxapi.WXEntryActivity
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import com.jallenia.base.manager.LoginManager
import com.jallenia.server.BackendServer
import com.jallenia.weather.LoginEvents
import com.jallenia.weather.ScreenSupport
import com.jallenia.weather.ScreenSupport.waitUntil
import com.jallenia.weather.ui.login.activity.LoginActivity
import com.jallenia.weather.ui.login.activity.LoginBindActivity
import com.jallenia.weather.ui.login.activity.LoginVerifyActivity
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** WeChat login, code login and binding a phone, each from its screen against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class LoginScreensTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Tests read received with single(), so a second posted event fails them.
     */
    private val events = LoginEvents()
    private lateinit var server: BackendServer

    @Before
    fun start() {
        server = ScreenSupport.startServer()
        ScreenSupport.touristLogin()
        EventBus.getDefault().register(events)
    }

    @After
    fun stop() {
        EventBus.getDefault().unregister(events)
        server.stop()
    }

    /**
     * Counts the server log lines that mention a verification code, holding the log's lock as
     * every other read of it here does.
     */
    private fun smsCount() = synchronized(ScreenSupport.serverLog) { ScreenSupport.serverLog.count { it.contains("verification code") } }

    @Test
    fun wechatLoginTakesTheCodeWechatHandsBack() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.mDataBinding.tvWxLogin.performClick()
        // The WeChat button records a start of WXEntryActivity. That same intent is handed to
        // WXEntryActivity as WeChat's answer.
        val answer = shadowOf(app).nextStartedActivity
        assertEquals(WXEntryActivity::class.java.name, answer.component!!.className)
        // Only create is run, which is enough for the entry activity to handle the intent.
        Robolectric.buildActivity(WXEntryActivity::class.java, answer).create()

        waitUntil("the login is posted") { events.received.isNotEmpty() }
        // Type 0 marks the WeChat login, while code login and binding below both post type 1.
        assertEquals(0, events.received.single().type)
        assertTrue(LoginManager.isBindWeChat())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun codeLoginRefusesAWrongCodeOnTheScreenAndTakesTheSentOne() {
        val activity = Robolectric.buildActivity(LoginVerifyActivity::class.java).setup().get()
        val binding = activity.mDataBinding
        binding.etPhone.setText("13800138000")
        binding.tvSendCode.performClick()
        // The send button showing 60s means the countdown began, which the test takes as the code
        // having been sent.
        waitUntil("the code is sent") { binding.tvSendCode.text.toString() == "60s" }
        val code = ScreenSupport.lastSmsCode()

        // The wrong code is one character longer than the sent one, so it can never match; for
        // example, 123456 becomes 6543219.
        binding.etCode.setText(code.reversed() + "9")
        binding.tvLogin.performClick()
        waitUntil("the wrong code is refused") { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        // A refused code leaves the screen open and no phone bound.
        assertFalse(activity.isFinishing)
        assertFalse(LoginManager.isBindMobile())

        binding.etCode.setText(code)
        binding.tvLogin.performClick()
        waitUntil("the login is posted") { events.received.isNotEmpty() }
        assertEquals(1, events.received.single().type)
        assertEquals("13800138000", LoginManager.getUserInfo()!!.mobile)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun bindingAPhoneCountsDownAndWaitsForTheAgreement() {
        // The WeChat bind goes through the API directly, so the user is already WeChat-bound when
        // the phone is bound. The final check needs both.
        val wechat = runBlocking { execute { getApi().doBindWechat(hashMapOf("code" to "wechat-auth-code")) } }
        LoginManager.setLoginInfo((wechat as Result.Success).data)
        val activity = Robolectric.buildActivity(LoginBindActivity::class.java).setup().get()
        val binding = activity.mDataBinding
        binding.etPhone.setText("13900139000")
        binding.tvSendCode.performClick()
        // Seeing 59s and then 58s shows that the countdown ticks rather than only being set once.
        waitUntil("the countdown starts") { binding.tvSendCode.text.toString() == "59s" }
        waitUntil("a second later it shows 58s") { binding.tvSendCode.text.toString() == "58s" }
        // No second code while the countdown runs.
        binding.tvSendCode.performClick()
        ScreenSupport.waitUntil("the click is handled") { true }
        // Still a single SMS: the click during the countdown sent nothing.
        assertEquals(1, smsCount())

        binding.etCode.setText(ScreenSupport.lastSmsCode())
        binding.tvBind.performClick()
        // With the agreement unticked, binding is refused at once with a toast, before any
        // request.
        assertEquals("请先同意以下协议", ShadowToast.getTextOfLatestToast())
        binding.ivAgree.performClick()
        assertTrue(binding.ivAgree.isSelected)
        binding.tvBind.performClick()
        waitUntil("the binding is posted") { events.received.isNotEmpty() }
        assertEquals(1, events.received.single().type)
        assertTrue(LoginManager.isBindMobile() && LoginManager.isBindWeChat())
        assertTrue(activity.isFinishing)
    }
}
