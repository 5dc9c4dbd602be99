package com.jallenia.weather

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
import org.robolectric.Shadows.shadowOf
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
