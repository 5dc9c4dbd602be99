/*
 * Starts the test backend and logs in with a mobile code. After sendMobileCode, the code is read
 * from the server log. A different code or a different mobile is refused with WRONG_CODE, and the
 * right pair logs in and returns that mobile.
 */
package com.jallenia.server

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class CodeLoginTest {
    private val log = ArrayList<String>()
    private val server = BackendServer(log = { synchronized(log) { log.add(it) } }).start()
    private val client = BackendClient(server)

    @After
    fun stop() = server.stop()

    @Test
    fun codeLoginTakesOnlyTheCodeSentToThatMobile() {
        assertEquals(0, client.call("sendMobileCode", "mobile" to "13800138000")["code"].asInt)
        // The code is the four digits the server logs after "verification code".
        val code = synchronized(log) { log.last() }.let { Regex("verification code (\\d{4})").find(it)!!.groupValues[1] }
        // The wrong code is one more than the real one, padded to six digits. For example, 4321
        // gives 004322.
        val wrong = ((code.toInt() + 1) % 1_000_000).toString().padStart(6, '0')

        val refused = client.call("doMobileLogin", "mobile" to "13800138000", "verifyCode" to wrong)
        assertEquals(WRONG_CODE, refused["code"].asInt)
        assertEquals(WRONG_CODE, client.call("doMobileLogin", "mobile" to "13900139000", "verifyCode" to code)["code"].asInt)

        val login = client.data("doMobileLogin", "mobile" to "13800138000", "verifyCode" to code)
        assertEquals("13800138000", login["userInfo"].asJsonObject["mobile"].asString)
    }
}
