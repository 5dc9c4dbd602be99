package com.jallenia.weather

import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import com.jallenia.base.manager.LoginManager
import com.jallenia.server.BackendServer
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowContextImpl
import java.time.Duration
import unnamed.LoginSuccessEvent

/** What the screen tests share: the replacement server, a session on it, and waiting for answers. */
object ScreenSupport {
    val serverLog = ArrayList<String>()

    /**
     * Starts the replacement server on a free port and points the app at it. The device-id store
     * (DoKit's util) is set up on the main thread first, as the app's start must do.
     */
    fun startServer(): BackendServer {
        com.didichuxing.doraemonkit.util.Utils.init(ApplicationProvider.getApplicationContext())
        synchronized(serverLog) { serverLog.clear() }
        return BackendServer.startForApp(log = { synchronized(serverLog) { serverLog.add(it) } })
    }

    /** The last SMS code the server sent. */
    fun lastSmsCode(): String = synchronized(serverLog) {
        serverLog.last { it.contains("verification code") }
    }.let { Regex("verification code (\\d+)").find(it)!!.groupValues[1] }

    /** The session a first start gets: a tourist registered with the server. */
    fun touristLogin() = runBlocking {
        val result = execute { getApi().doRegisterTourist(HashMap()) }
        LoginManager.setLoginInfo((result as com.jallenia.base.data.net.Result.Success).data)
    }

    /** Runs the main looper (its clock included) until [done] holds, for at most 10 s. */
    fun waitUntil(what: String, done: () -> Boolean) {
        val deadline = System.nanoTime() + 10_000_000_000L
        while (!done() && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        assertTrue(what, done())
    }

    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

/** Collects the login events the screens post. */
class LoginEvents {
    val received = ArrayList<LoginSuccessEvent>()

    @Subscribe
    fun onLogin(event: LoginSuccessEvent) {
        received.add(event)
    }
}

/**
 * The device's part for services, which Robolectric only records: a service that the app starts is
 * created (once) and started on the main thread right after the call, as a device does.
 */
@Implements(className = "android.app.ContextImpl")
class StartedServices : ShadowContextImpl() {
    @Implementation
    override fun startService(service: Intent): ComponentName? = super.startService(service).also {
        Handler(Looper.getMainLooper()).post { start(service) }
    }

    companion object {
        private val running = HashMap<String, ServiceController<Service>>()
        private var starts = 0

        @Suppress("UNCHECKED_CAST")
        private fun start(intent: Intent) {
            val name = intent.component!!.className
            running.getOrPut(name) { Robolectric.buildService(Class.forName(name) as Class<Service>, intent).create() }
                .withIntent(intent).startCommand(0, ++starts)
        }

        /** Ends the services that run, as the device does when the app's process goes. */
        fun stopAll() = running.values.onEach { it.destroy() }.clear()
    }
}
