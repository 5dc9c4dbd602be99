/*
 * Robolectric tests that drive the about, feedback and video screens against a local BackendServer
 * that each test starts and stops. Setup logs in as a tourist and then binds WeChat, so every test
 * begins from a bound account. The feedback tests hand picked images to NewFeedBackActivity
 * through the shadow's receiveResult. They then poll with waitUntil until the view model's picUrl
 * changes, and confirm the upload and the submission by scanning ScreenSupport.serverLog.
 * PictureProvider serves one file under any authority it is created with, so the same picture can
 * arrive through URIs that have no file path.
 */
package com.jallenia.weather.ui.other

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.pm.ResolveInfo
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract
import android.provider.OpenableColumns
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
    /**
     * The application context, used to read the package's declared permissions and to register
     * document-provider resolve info on its package manager.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Assigned in start() and stopped in stop(), so each test has its own server.
     */
    private lateinit var server: BackendServer

    @Before
    fun start() {
        server = ScreenSupport.startServer()
        ScreenSupport.touristLogin()
        // Runs after the tourist login. The unchecked cast fails setup with a ClassCastException
        // when the bind call returns anything but Result.Success.
        val wechat = runBlocking { execute { getApi().doBindWechat(hashMapOf("code" to "wechat-auth-code")) } }
        // Replaces the stored login info with the bound account, which is the state the logout and
        // cancel tests start from.
        LoginManager.setLoginInfo((wechat as Result.Success).data)
    }

    @After
    fun stop() = server.stop()

    /**
     * setup() takes the activity through create, start and resume, so the fragment in fl_content
     * is attached by the time it is looked up. The cast fails if another fragment sits there.
     */
    private fun aboutPage(): Pair<AboutActivity, AboutFragment> {
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        return activity to activity.supportFragmentManager.findFragmentById(R.id.fl_content) as AboutFragment
    }

    @Test
    fun loggingOutLeavesATouristSession() {
        // Logging out keeps a session: isLogin stays true while the WeChat binding is gone.
        val (activity, fragment) = aboutPage()
        assertEquals(View.VISIBLE, fragment.mDataBinding.tvLogout.visibility)
        fragment.mDataBinding.tvLogout.performClick()
        // The page closes after the logout answer is handled, so the toast is read only once the
        // activity is finishing.
        waitUntil("the page closes") { activity.isFinishing }
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast())
        assertFalse(LoginManager.isBindWeChat())
        assertTrue(LoginManager.isLogin())
    }

    @Test
    fun cancellingTheAccountAsksFirstAndEndsTheOldSession() {
        // Kept so the test can show that cancelling leaves a different token, not just the same
        // session without a binding.
        val oldToken = LoginManager.token
        val (activity, fragment) = aboutPage()
        fragment.mDataBinding.tvCancelAccount.performClick()
        // The cancel button only opens a confirmation dialog. tv_allow on that latest dialog is
        // what starts the cancellation.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_allow).performClick()
        waitUntil("the page closes") { activity.isFinishing }
        assertEquals("账号已注销", ShadowToast.getTextOfLatestToast())
        assertTrue(LoginManager.token != oldToken && !LoginManager.isBindWeChat())
    }

    @Test
    fun feedbackNeedsAPictureAndUploadsItBeforeSubmitting() {
        // Before Android 13 the picker waits for the storage permission, which the manifest
        // declares; this device (Android 15) grants none and the picker needs none.
        val declared = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!
        // The permission must be declared even though this device never grants it.
        assertTrue(Manifest.permission.WRITE_EXTERNAL_STORAGE in declared)
        val activity = Robolectric.buildActivity(NewFeedBackActivity::class.java).setup().get()
        val binding = activity.mDataBinding
        // The first category is chosen; its quick descriptions are tags that append to the text.
        assertEquals(3, binding.flowDesc.childCount)
        // Child 1 is the second tag of the first category. Tapping it fills the empty description
        // with that tag's text.
        binding.flowDesc.getChildAt(1).performClick()
        assertEquals("预报不准", binding.etDesc.text.toString())
        binding.etDesc.append("，明天的雨没有报")
        // The counter counts characters: 4 from the tag plus 8 appended gives 12, out of the 200
        // the counter shows.
        assertEquals("12/200", binding.tvDescCount.text.toString())
        binding.etPhone.setText("13800138000")
        binding.submit.performClick()
        // Submitting with a filled description and phone but no picture is refused with a toast,
        // before any request.
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast())

        binding.ivUpload.performClick()
        // The picker may start after the click returns, so the test waits for it and peeks without
        // consuming the queued start.
        waitUntil("the picker opens") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // A 64-byte file holding the bytes 0 to 63, so the server can report its size.
        val picture = File.createTempFile("pic", ".jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        // Delivers RESULT_OK with a file URI as the answer to the picker intent.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        waitUntil("the picture is uploaded") { !activity.mViewModel.picUrl.value.isNullOrEmpty() }
        // The picture URL must point at the local server. The trailing slash is removed and put
        // back, so a base URL with or without one gives the same prefix.
        assertTrue(activity.mViewModel.picUrl.value!!.startsWith(server.baseUrl.removeSuffix("/") + "/"))

        binding.submit.performClick()
        waitUntil("the page closes") { activity.isFinishing }
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
        // The server log must show the first feedback entry carrying the tag text. It is read
        // while holding the list's own monitor.
        assertTrue(synchronized(ScreenSupport.serverLog) { ScreenSupport.serverLog.any { it.contains("feedback #1") && it.contains("预报不准") } })
    }

    @Test
    fun aPictureWithoutAFilePathIsUploadedFromItsUri() {
        val picture = File.createTempFile("pic", ".jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        // A documents-provider authority whose document id below is no number.
        val downloads = "com.android.providers.downloads.documents"
        // Makes the package manager report a documents provider for this authority, so
        // DocumentsContract treats the built URI as a document URI.
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(DocumentsContract.PROVIDER_INTERFACE), ResolveInfo().apply { providerInfo = ProviderInfo().apply { authority = downloads } })
        for (authority in listOf("pictures", downloads)) {
            // One provider instance per authority, each serving the same 64-byte file.
            Robolectric.buildContentProvider(PictureProvider::class.java).create(authority).get().file = picture
        }
        val activity = Robolectric.buildActivity(NewFeedBackActivity::class.java).setup().get()
        // A provider whose rows have no file path, and a download whose document id is no number.
        for (uri in listOf(Uri.parse("content://pictures/1"), DocumentsContract.buildDocumentUri(downloads, "msf:31"))) {
            // Kept so the second round waits for a new URL rather than stopping at the first one.
            val before = activity.mViewModel.picUrl.value
            activity.mDataBinding.ivUpload.performClick()
            waitUntil("the picker opens") { shadowOf(activity).peekNextStartedActivityForResult() != null }
            shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(uri))
            waitUntil("$uri is uploaded") { activity.mViewModel.picUrl.value.let { it != null && it != before } }
            // The last path segment of the URL is the name under which the server logged the
            // stored picture.
            val name = activity.mViewModel.picUrl.value!!.substringAfterLast('/')
            // "64 bytes" shows that the whole file was read through the provider, not just a name.
            assertTrue(synchronized(ScreenSupport.serverLog) { ScreenSupport.serverLog.any { it.contains("$name (64 bytes)") } })
        }
    }

    /** Serves [file] for every row, with a name and no file path. */
    class PictureProvider : ContentProvider() {
        /**
         * Set right after creation, before any URI reaches the provider.
         */
        lateinit var file: File
        override fun onCreate() = true
        /**
         * Ignores the URI and every argument and returns one row with only DISPLAY_NAME, so no row
         * offers a file path column.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf("pic.jpg")) }
        /**
         * Any URI and any mode open the same file read-only.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        override fun getType(uri: Uri) = "image/jpeg"
        /**
         * Writes are not supported: insert returns no URI, and delete and update report zero rows.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun theVideoPageHostsTheContentFeedAndBackCloses() {
        val activity = Robolectric.buildActivity(AdVideoActivity::class.java).setup().get()
        // After setup the content fragment in frag_ad is already resumed.
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.frag_ad)!!.isResumed)
        activity.mDataBinding.ivBack.performClick()
        // Back closes the page at once, without waiting on the looper.
        assertTrue(activity.isFinishing)
    }
}
