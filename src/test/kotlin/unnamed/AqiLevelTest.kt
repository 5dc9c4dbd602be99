/*
 * Checks the AQI band edges: 0 and 50 give level 1, 51 gives 2, and so on up to 301 and 500 giving
 * 6. It also checks each level's text.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test

class AqiLevelTest {

    @Test
    fun anAqiFallsInTheNationalBands() {
        val levels = listOf(0, 50, 51, 100, 101, 150, 151, 200, 201, 300, 301, 500).map { AqiLevel.getAqiLevel(it) }
        assertEquals(listOf(1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6), levels)
        assertEquals(listOf("优", "良", "轻度污染", "中度污染", "重度污染", "严重污染"), (1..6).map { AqiLevel.getAqiText(it) })
    }

}
