/*
 * Checks the daily sign-in streak against a pinned server clock. onDay fixes the server's clock at
 * 9:00 on the given day in the system zone, so each sign-in falls on that day. streak reads
 * continuityDays from the task-centre data.
 */
package com.jallenia.server

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import java.time.Clock
import java.time.LocalDate
import java.time.ZoneId

class SignInStreakTest {
    private val server = BackendServer().start()
    private val client = BackendClient(server)

    @After
    fun stop() = server.stop()

    private fun onDay(day: LocalDate) {
        server.clock = Clock.fixed(day.atTime(9, 0).atZone(ZoneId.systemDefault()).toInstant(), ZoneId.systemDefault())
    }

    private fun streak() = client.data("getTaskCenterData")["continuityDays"].asInt

    @Test
    fun streakGrowsDayByDayPaysByItsLengthAndRestartsAfterAGap() {
        val first = LocalDate.of(2025, 3, 10)
        onDay(first)
        client.registerTourist()
        assertEquals(100, client.data("doSign")["receivePoint"].asInt)
        assertEquals(ALREADY_DONE, client.call("doSign")["code"].asInt)

        onDay(first.plusDays(1))
        val second = client.data("doSign")
        // The reward grows with the streak: 100 on the first day, 200 on the second, and the
        // balance 300 is their sum.
        assertEquals(200, second["receivePoint"].asInt)
        assertEquals(300, second["point"].asInt)
        assertEquals(2, streak())

        // This day is two days after the second sign-in, so the streak reads 0 before signing, and
        // the next sign-in pays 100 again as a first day.
        onDay(first.plusDays(3))
        assertEquals(0, streak())
        assertEquals(100, client.data("doSign")["receivePoint"].asInt)
        assertEquals(1, streak())
    }
}
