/*
 * Checks that a daily task reward and its double are each paid once. Claiming dailyType 4 pays 100
 * and returns a secret, the secret then claims 200 once, and each repeat is refused with
 * ALREADY_DONE. The balance afterwards reads 200.
 */
package com.jallenia.server

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class TaskRewardTest {
    private val server = BackendServer().start()
    private val client = BackendClient(server)

    @After
    fun stop() = server.stop()

    @Test
    fun dailyTaskRewardAndItsDoubleArePaidOnce() {
        client.registerTourist()
        val reward = client.data("receiveDailyTaskPoint", "dailyType" to "4")
        assertEquals(100, reward["point"].asInt)
        assertEquals(ALREADY_DONE, client.call("receiveDailyTaskPoint", "dailyType" to "4")["code"].asInt)

        val secret = "doublePointSecret" to reward["doublePointSecret"].asString
        assertEquals(200, client.data("receiveDoublePoint", secret)["point"].asInt)
        assertEquals(ALREADY_DONE, client.call("receiveDoublePoint", secret)["code"].asInt)
        assertEquals(200, client.data("pointInfo")["point"].asInt)
    }
}
