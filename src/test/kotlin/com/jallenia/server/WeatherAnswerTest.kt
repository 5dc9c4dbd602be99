/*
 * Checks the home weather answer with the server clock fixed at 10:00 on one day. An unknown city
 * id sent with coordinates near a known centre must answer exactly as that place does, and the
 * lists must be dated from the clock's day.
 */
package com.jallenia.server

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import java.time.Clock
import java.time.LocalDate
import java.time.ZoneId

class WeatherAnswerTest {
    private val server = BackendServer().start()
    private val client = BackendClient(server)

    @After
    fun stop() = server.stop()

    @Test
    fun answersForTheNearestPlaceDatedFromToday() {
        val today = LocalDate.of(2025, 7, 20)
        server.clock = Clock.fixed(today.atTime(10, 0).atZone(ZoneId.systemDefault()).toInstant(), ZoneId.systemDefault())
        // an unknown id 10 km from the centre of Shanghai
        val near = client.data("getHomeWeatherInfo", "cityId" to "0", "lon" to "121.55", "lat" to "31.28")
        // Empty lon and lat ask by id alone. Beijing's different daily list shows that the match
        // with Shanghai is not just the same data for every place.
        val shanghai = client.data("getHomeWeatherInfo", "cityId" to "310100", "lon" to "", "lat" to "")
        val beijing = client.data("getHomeWeatherInfo", "cityId" to "110100", "lon" to "", "lat" to "")
        assertEquals(shanghai, near)
        assertNotEquals(beijing["weatherDailyList"], near["weatherDailyList"])

        // The sixteen daily entries run from yesterday to fourteen days ahead: index 0 is today
        // minus 1, index 1 is today, and index 15 is today plus 14. The hourly list starts at the
        // clock's 10:00.
        val days = near["weatherDailyList"].asJsonArray.map { it.asJsonObject["date"].asString }
        assertEquals(16, days.size)
        assertEquals(today.minusDays(1).toString(), days[0])
        assertEquals(today.toString(), days[1])
        assertEquals(today.plusDays(14).toString(), days[15])
        assertEquals("10:00", near["hourlyList"].asJsonArray[0].asJsonObject["time"].asString)
    }
}
