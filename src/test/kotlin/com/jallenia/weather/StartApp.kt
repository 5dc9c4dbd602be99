package com.jallenia.weather

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start: Robolectric is the app's host. Not a test (the test command skips it); README runs it as
 * `mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dscreen=CLASS] [-Dextras=k=v,k:int=1] [-Dtap=同意,…]`.
 * It starts the screen (the launcher activity when none is given) with the replacement server running,
 * drives the main looper, follows the screens that it starts, prints the texts of the visible views and
 * writes a PNG of each screen to target/start/. `tap` names, in order, the texts (or view id names) that a user taps
 * on the dialog or screen shown: each is tapped when it shows, else it waits for the next screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    private var shots = 0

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
        val server = startServer()
        try {
            var intent = Intent(context, screen).apply { putExtras(System.getProperty("extras").orEmpty()) }
            repeat(System.getProperty("follow", "5").toInt()) {
                @Suppress("UNCHECKED_CAST")
                val controller = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
                    .setup()
                val activity = controller.get()
                drive(System.getProperty("seconds", "8").toLong())
                show(activity)
                while (taps.isNotEmpty() && tap(activity, taps.first())) {
                    println("start: tapped ${taps.removeFirst()}")
                    drive(System.getProperty("seconds", "8").toLong())
                    show(activity)
                }
                intent = shadowOf(activity).nextStartedActivity?.takeIf { it.component != null } ?: return
                // A screen that finished goes away before the next one shows, as it does on a device.
                if (activity.isFinishing) controller.pause().stop().destroy()
            }
        } finally {
            server?.let { runCatching { it.javaClass.getMethod("stop").invoke(it) } }
        }
    }

    /** The replacement server of stubs/server, when it is in the build; its start points the app at it. */
    private fun startServer(): Any? = runCatching {
        Class.forName("com.jallenia.server.BackendServer").getMethod("startForApp").invoke(null)
    }.getOrNull()

    /** Runs the main looper, in real time, so that background work (net, database) can answer. */
    private fun drive(seconds: Long) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }

    /** The window on top: the dialog that this screen shows, or the screen. */
    private fun top(activity: Activity): View = ShadowDialog.getLatestDialog()
        ?.takeIf { dialog -> dialog.isShowing && generateSequence(dialog.context) { (it as? ContextWrapper)?.baseContext }.any { it === activity } }
        ?.window?.decorView ?: activity.window.decorView

    /** Taps the shown view with this text or id name (or its clickable parent), as a user would. */
    private fun tap(activity: Activity, text: String): Boolean {
        var view: View? = find(top(activity)) {
            it.isShown && it.getGlobalVisibleRect(android.graphics.Rect()) && ((it is TextView && it.text.toString() == text) ||
                (it.id > 0 && runCatching { it.resources.getResourceEntryName(it.id) }.getOrNull() == text))
        } ?: return false
        while (view != null && !view.isClickable) view = view.parent as? View
        return view?.performClick() == true
    }

    private fun find(view: View, match: (View) -> Boolean): View? = when {
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }

    private fun show(activity: Activity) {
        val root = top(activity)
        println("start: screen ${activity.javaClass.name}")
        texts(root).forEach { println("  $it") }
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val out = File("target/start/${shots++}-${activity.javaClass.simpleName}.png").apply { parentFile.mkdirs() }
            out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("start: picture ${out.absolutePath}")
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
