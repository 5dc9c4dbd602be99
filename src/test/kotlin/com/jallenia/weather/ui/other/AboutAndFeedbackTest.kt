package com.jallenia.weather.ui.other

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.csxc.safeweather.R
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import com.jallenia.base.manager.LoginManager
import com.jallenia.server.BackendServer
import com.jallenia.weather.ScreenSupport
import com.jallenia.weather.ScreenSupport.waitUntil
import com.jallenia.weather.ui.other.activity.AboutActivity
import com.jallenia.weather.ui.other.activity.AdVideoActivity
import com.jallenia.weather.ui.tool.activity.NewFeedBackActivity
import java.io.File
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.AboutFragment

/** The about page with logout and account cancel, feedback with its picture upload, and the video page. */
@RunWith(RobolectricTestRunner::class)
class AboutAndFeedbackTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: BackendServer

    @Before
    fun start() {
        server = ScreenSupport.startServer()
        ScreenSupport.touristLogin()
        val wechat = runBlocking { execute { getApi().doBindWechat(hashMapOf("code" to "wechat-auth-code")) } }
        LoginManager.setLoginInfo((wechat as Result.Success).data)
    }

    @After
    fun stop() = server.stop()

    private fun aboutPage(): Pair<AboutActivity, AboutFragment> {
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        return activity to activity.supportFragmentManager.findFragmentById(R.id.fl_content) as AboutFragment
    }

    @Test
    fun loggingOutLeavesATouristSession() {
        val (activity, fragment) = aboutPage()
        assertEquals(View.VISIBLE, fragment.mDataBinding.tvLogout.visibility)
        fragment.mDataBinding.tvLogout.performClick()
        waitUntil("the page closes") { activity.isFinishing }
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast())
        assertFalse(LoginManager.isBindWeChat())
        assertTrue(LoginManager.isLogin())
    }

    @Test
    fun cancellingTheAccountAsksFirstAndEndsTheOldSession() {
        val oldToken = LoginManager.token
        val (activity, fragment) = aboutPage()
        fragment.mDataBinding.tvCancelAccount.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_allow).performClick()
        waitUntil("the page closes") { activity.isFinishing }
        assertEquals("账号已注销", ShadowToast.getTextOfLatestToast())
        assertTrue(LoginManager.token != oldToken && !LoginManager.isBindWeChat())
    }

    @Test
    fun feedbackNeedsAPictureAndUploadsItBeforeSubmitting() {
        // A device grants only a permission that the manifest declares.
        val declared = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!
        assertTrue(Manifest.permission.WRITE_EXTERNAL_STORAGE in declared)
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = Robolectric.buildActivity(NewFeedBackActivity::class.java).setup().get()
        val binding = activity.mDataBinding
        // The first category is chosen; its quick descriptions are tags that append to the text.
        assertEquals(3, binding.flowDesc.childCount)
        binding.flowDesc.getChildAt(1).performClick()
        assertEquals("预报不准", binding.etDesc.text.toString())
        binding.etDesc.append("，明天的雨没有报")
        assertEquals("12/200", binding.tvDescCount.text.toString())
        binding.etPhone.setText("13800138000")
        binding.submit.performClick()
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast())

        binding.ivUpload.performClick()
        waitUntil("the picker opens") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        val picture = File.createTempFile("pic", ".jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        waitUntil("the picture is uploaded") { !activity.mViewModel.picUrl.value.isNullOrEmpty() }
        assertTrue(activity.mViewModel.picUrl.value!!.startsWith(server.baseUrl.removeSuffix("/") + "/"))

        binding.submit.performClick()
        waitUntil("the page closes") { activity.isFinishing }
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
        assertTrue(synchronized(ScreenSupport.serverLog) { ScreenSupport.serverLog.any { it.contains("feedback #1") && it.contains("预报不准") } })
    }

    @Test
    fun theVideoPageHostsTheContentFeedAndBackCloses() {
        val activity = Robolectric.buildActivity(AdVideoActivity::class.java).setup().get()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.frag_ad)!!.isResumed)
        activity.mDataBinding.ivBack.performClick()
        assertTrue(activity.isFinishing)
    }
}
