/*
 * Checks that ordering a membership gives payment data but no membership. A known member type
 * returns a non-empty prepay id and signature, and an unknown type is refused with BAD_PARAM.
 * Afterwards the user is still not a member and has no expiry time.
 */
package com.jallenia.server

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PurchaseUnpaidTest {
    private val server = BackendServer().start()
    private val client = BackendClient(server)

    @After
    fun stop() = server.stop()

    @Test
    fun anOrderLeavesTheUserWithoutMembership() {
        client.registerTourist()
        val pay = client.data("purchaseMember", "memberType" to "3")
        assertTrue(pay["prepayId"].asString.isNotEmpty())
        assertTrue(pay["sign"].asString.isNotEmpty())
        assertEquals(BAD_PARAM, client.call("purchaseMember", "memberType" to "9")["code"].asInt)

        val member = client.data("getMemberInfo")
        assertEquals(0, member["isMember"].asInt)
        assertFalse(member.has("memberExceedTime"))
    }
}
