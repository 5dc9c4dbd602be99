package com.jallenia.weather

import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.location.Location
import android.location.LocationManager
import android.media.SoundPool
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.test.core.app.ApplicationProvider
import com.jallenia.server.BackendServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSoundPool
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration
import javax.sound.sampled.AudioSystem

/**
 * The start: Robolectric is the app's host. Not a test (the test command skips it); README runs it as
 * `mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dscreen=CLASS] [-Dextras=k=v,k:int=1] [-Dtap=同意,…]
 * [-Dlocation=LAT,LON]`. It starts the screen (the launcher activity when none is given) with the replacement server running,
 * drives the main looper, follows the screens that it starts (and goes back to the one under a screen that
 * finished), prints the texts of the visible views (and toasts) and writes a PNG of each screen to target/start/. `tap` names,
 * in order, what a user does on the dialog or screen shown (see [act]): each is done when its view shows, else it
 * waits for the next screen. Meanwhile it does the device's part: it stops the screen that the user leaves and
 * resumes it on coming back, runs the services that the app starts (printing their notifications), answers
 * permission requests, image picks, sound loads and media lengths, and tells the views that their window shows;
 * `location` is the GPS fix.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [StartApp.LoadedSoundPool::class, StartedServices::class])
class StartApp {
    private var shots = 0
    private var picture: File? = null
    @Volatile private var smsCode = ""
    private var answered: ShadowActivity.PermissionsRequest? = null
    private var toast: Toast? = null
    private val notices = HashMap<Int, String>()

    @Test
    fun start() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val name = System.getProperty("screen")?.takeIf { it.isNotBlank() }
            ?: context.packageManager.getLaunchIntentForPackage(context.packageName)?.component?.className
        val screen = name?.let { runCatching { Class.forName(it) }.getOrNull() }
        if (screen == null || !Activity::class.java.isAssignableFrom(screen)) {
            println("start: screen ${name ?: "(no launcher activity)"} is not in the build yet")
            return
        }
        val taps = System.getProperty("tap").orEmpty().split(',').filter { it.isNotBlank() }.toMutableList()
        System.getProperty("location")?.let { locate(context, it) }
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(length(it), 0) }
        val server = BackendServer.startForApp(log = { line ->
            println("[backend] $line")
            Regex("verification code (\\d+)").find(line)?.let { smsCode = it.groupValues[1] }
        })
        try {
            val screens = ArrayList<ActivityController<Activity>>()
            var left: ActivityController<Activity>? = null
            var intent: Intent? = Intent(context, screen).apply { putExtras(System.getProperty("extras").orEmpty()) }
            repeat(System.getProperty("follow", "5").toInt()) {
                // As on a device, the screen that the user left stops once the next one shows; the one under a
                // finished screen is restarted and resumed.
                @Suppress("UNCHECKED_CAST")
                val controller = intent?.let { Robolectric.buildActivity(Class.forName(it.component!!.className) as Class<Activity>, it).setup() }
                    ?.also { screens.add(it) } ?: screens.lastOrNull()?.restart()?.resume() ?: return
                left?.stop()
                left = null
                val activity = controller.get()
                drive(activity, System.getProperty("seconds", "8").toLong())
                show(activity)
                // The user goes on on this screen until it starts another screen or finishes.
                while (taps.isNotEmpty() && !activity.isFinishing && shadowOf(activity).peekNextStartedActivity()?.component == null &&
                    act(activity, taps.first())) {
                    println("start: tapped ${taps.removeFirst()}")
                    drive(activity, System.getProperty("seconds", "8").toLong())
                    show(activity)
                }
                intent = shadowOf(activity).nextStartedActivity?.takeIf { it.component != null }
                // A screen that finished goes away before the next one (or the one under it) shows, as it does on a device.
                if (activity.isFinishing) controller.pause().stop().destroy().also { screens.remove(controller) }
                else if (intent == null) return
                else left = controller.pause()
            }
        } finally {
            StartedServices.stopAll()
            server.stop()
        }
    }

    /** Runs the main looper, in real time, so that background work (net, database) can answer; the device's part meanwhile. */
    private fun drive(activity: Activity, seconds: Long) {
        val end = System.currentTimeMillis() + seconds * 1000
        listOf(activity.window.decorView, top(activity)).distinct().forEach(::shown)
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            answer(activity)
            Thread.sleep(50)
        }
    }

    /**
     * The device's part: a request for permissions is answered as a user who allows those that the manifest
     * declares, and a pick of an image gets the last picture of the screen.
     */
    private fun answer(activity: Activity) {
        val request = shadowOf(activity).lastRequestedPermission
        if (request != null && request !== answered) {
            answered = request
            val declared = declared(activity)
            val allowed = request.requestedPermissions.filter { it in declared }
            shadowOf(activity.application).grantPermissions(*allowed.toTypedArray())
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, request.requestedPermissions
                .map { if (it in allowed) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }.toIntArray())
            println("start: allowed $allowed")
        }
        val pick = shadowOf(activity).peekNextStartedActivityForResult()?.intent ?: return
        if (pick.action in listOf(Intent.ACTION_PICK, Intent.ACTION_GET_CONTENT) && "image" in "${pick.type}${pick.data}") {
            shadowOf(activity).nextStartedActivityForResult
            shadowOf(activity).nextStartedActivity
            shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture ?: return)))
            println("start: picked $picture")
        }
    }

    /** The permissions that the manifest declares. */
    private fun declared(context: Context) =
        context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions.orEmpty()

    /** Tells the views of a window that it shows, as a device does (Robolectric never does). */
    private fun shown(view: View) {
        view.onVisibilityAggregated(true)
        if (view is ViewGroup) (0 until view.childCount).map(view::getChildAt).filter { it.visibility == View.VISIBLE }.forEach(::shown)
    }

    /** A device whose GPS has this fix (`LAT,LON`) and whose user allowed the app to locate. */
    private fun locate(app: Application, fix: String) {
        val (lat, lon) = fix.split(',').map { it.trim().toDouble() }
        shadowOf(app).grantPermissions(*declared(app).filter { it.endsWith("_LOCATION") }.toTypedArray())
        val manager = app.getSystemService(LocationManager::class.java)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat
            longitude = lon
            time = System.currentTimeMillis()
        })
    }

    /** The length in ms of the media file of [source] as the device's decoder reads it (WAV here; else a minute). */
    private fun length(source: DataSource): Int = runCatching {
        val path = DataSource::class.java.getDeclaredField("dataSource").apply { isAccessible = true }.get(source) as String
        AudioSystem.getAudioFileFormat(File(path)).format.let { (File(path).length() * 1000 / (it.frameSize * it.frameRate)).toInt() }
    }.getOrDefault(60_000)

    /** The device's sound pool reports each load done, which Robolectric's leaves to its caller, and is heard playing. */
    @Implements(SoundPool::class)
    class LoadedSoundPool : ShadowSoundPool() {
        @Implementation
        override fun load(path: String, priority: Int): Int =
            super.load(path, priority).also { Handler(Looper.getMainLooper()).post { notifyPathLoaded(path, true) } }

        @Implementation
        override fun load(context: Context, resId: Int, priority: Int): Int =
            super.load(context, resId, priority).also { Handler(Looper.getMainLooper()).post { notifyResourceLoaded(resId, true) } }

        @Implementation(minSdk = 34)
        override fun _play(soundId: Int, left: Float, right: Float, priority: Int, loop: Int, rate: Float, player: Int): Int =
            super._play(soundId, left, right, priority, loop, rate, player).also { println("start: sound $soundId plays") }

        @Implementation
        protected fun stop(streamId: Int) = println("start: sound stream $streamId stops")
    }

    /** The window on top: the dialog that this screen shows, or the screen. */
    private fun top(activity: Activity): View = ShadowDialog.getLatestDialog()
        ?.takeIf { dialog -> dialog.isShowing && generateSequence(dialog.context) { (it as? ContextWrapper)?.baseContext }.any { it === activity } }
        ?.window?.decorView ?: activity.window.decorView

    /**
     * Does as a user would on the shown window: `@back` presses the back key, `ID=VALUE` types VALUE into the
     * text field with that id name (`@code` in it stands for the last SMS code the server sent), any other
     * taps the view with that text or id name (or its clickable parent). A view below the fold is scrolled to.
     */
    private fun act(activity: Activity, token: String): Boolean {
        val root = top(activity)
        if (token == "@back") {
            listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { root.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
            return true
        }
        val name = token.substringBefore('=')
        val value = token.substringAfter('=', "").takeIf { '=' in token }
        val named = { view: View -> (value == null && view is TextView && view.text.toString() == name) ||
            (view.id > 0 && runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() == name) }
        val matches = views(root).filter { it.isShown && named(it) }
        var view: View? = matches.firstOrNull { it.getGlobalVisibleRect(Rect()) }
            ?: matches.firstOrNull { it.requestRectangleOnScreen(Rect(0, 0, it.width, it.height), true); it.getGlobalVisibleRect(Rect()) }
            ?: return false
        if (value != null) {
            (view as? EditText ?: return false).append(value.replace("@code", smsCode))
            return true
        }
        while (view != null && !view.isClickable) view = view.parent as? View
        return view?.performClick() == true
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    private fun show(activity: Activity) {
        val root = top(activity)
        println("start: screen ${activity.javaClass.name}")
        texts(root).forEach { println("  $it") }
        ShadowToast.getLatestToast()?.takeIf { it !== toast }?.let { toast = it; println("  toast: ${ShadowToast.getTextOfLatestToast()}") }
        activity.getSystemService(NotificationManager::class.java).activeNotifications.forEach {
            val notice = "${it.notification.extras.getCharSequence(Notification.EXTRA_TITLE)}: ${it.notification.extras.getCharSequence(Notification.EXTRA_TEXT)}"
            if (notices.put(it.id, notice) != notice) println("  notification: $notice")
        }
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val out = File("target/start/${shots++}-${activity.javaClass.simpleName}.png").apply { parentFile.mkdirs() }
            out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("start: picture ${out.absolutePath}")
            picture = out.absoluteFile
        }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }

    /** Extras as `key=value` (a string) or `key:int=1`, `key:long=`, `key:double=`, `key:boolean=`, comma-separated. */
    private fun Intent.putExtras(spec: String) = spec.split(',').filter { '=' in it }.forEach {
        val (key, value) = it.split('=', limit = 2)
        when (key.substringAfter(':', "")) {
            "int" -> putExtra(key.substringBefore(':'), value.toInt())
            "long" -> putExtra(key.substringBefore(':'), value.toLong())
            "double" -> putExtra(key.substringBefore(':'), value.toDouble())
            "boolean" -> putExtra(key.substringBefore(':'), value.toBoolean())
            else -> putExtra(key, value)
        }
    }
}
