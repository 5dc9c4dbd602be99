/*
 * Checks the turntable for a new tourist. prizes pairs each prize's points with its phone
 * fragments. Every draw allowed by remainCount must equal one of those pairs, namely the one at
 * its prizeIndex. One more draw is then refused with ALREADY_DONE.
 */
package com.jallenia.server

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class TurntableDrawTest {
    private val server = BackendServer().start()
    private val client = BackendClient(server)

    @After
    fun stop() = server.stop()

    @Test
    fun drawsStayWithinThePrizesAndTheDailyCount() {
        client.registerTourist()
        val info = client.data("turntableInfo")
        val prizes = info["prizeList"].asJsonArray.map { it.asJsonObject["receivePoint"].asInt to it.asJsonObject["mobileFragment"].asInt }
        var fragments = 0
        repeat(info["remainCount"].asInt) {
            val draw = client.data("turntableDraw")
            val won = draw["receivePoint"].asInt to draw["mobileFragment"].asInt
            assertTrue("$won", won in prizes)
            assertEquals(prizes[draw["prizeIndex"].asInt], won)
            fragments += won.second
        }
        assertEquals(ALREADY_DONE, client.call("turntableDraw")["code"].asInt)
        // The fragments won across all draws must equal the fragment total the turntable info
        // reports afterwards.
        assertEquals(fragments, client.data("turntableInfo")["mobileFragment"].asInt)
    }
}
