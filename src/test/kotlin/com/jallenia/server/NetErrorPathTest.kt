/*
 * Checks how the net layer turns failures into Result.Error. With the replacement server stopped,
 * a call fails with an IOException. A refusal the server answers comes back as an ApiException
 * carrying the server's own code. Each test starts its own server when the class is built, and the
 * After hook stops it and clears the base-url property.
 */
package com.jallenia.server

import android.app.Application
import com.jallenia.base.data.net.ApiException
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import com.jallenia.base.manager.LoginManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetErrorPathTest {
    private val server = BackendServer.startForApp()

    @After
    fun stop() {
        server.stop()
        System.clearProperty(BackendServer.BASE_URL_PROPERTY)
    }

    @Test
    fun serverDownIsAnError() {
        // Stopping before any call means the request cannot connect, so the failure arrives as an
        // exception rather than as a server answer.
        server.stop()
        val result = runBlocking { execute { getApi().pointInfo(HashMap()) } }
        assertTrue((result as Result.Error).exception is IOException)
    }

    @Test
    fun refusalCodesAreErrorsWithTheServersCode() {
        // With no session set, the call is refused with NOT_LOGGED_IN.
        val anonymous = runBlocking { execute { getApi().pointInfo(HashMap()) } }
        assertEquals(NOT_LOGGED_IN, ((anonymous as Result.Error).exception as ApiException).code)

        val login = runBlocking { execute { getApi().doRegisterTourist(HashMap()) } }
        // The tourist's registration data becomes the session. The first sign-in then succeeds and
        // a repeat is refused with ALREADY_DONE.
        LoginManager.setLoginInfo((login as Result.Success).data)
        assertTrue(runBlocking { execute { getApi().doSign(HashMap()) } } is Result.Success)
        val again = runBlocking { execute { getApi().doSign(HashMap()) } }
        assertEquals(ALREADY_DONE, ((again as Result.Error).exception as ApiException).code)
    }
}
