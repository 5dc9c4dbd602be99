/*
 * Checks three copied library behaviours through their assertions: the boolean ordering steps of
 * CompareChain, Random2.nextIntRange over a range of 2^31 values, and ClassTestRunner running
 * @After even when @Before throws, seen through the shared cleanedUp flag that the test resets
 * first.
 */
package unnamed

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.Request

class LibraryCopiesTest {

    @Test
    fun aBooleanStepPutsTheRequestedValueFirst() {
        assertEquals(-1, CompareChain.begin().compareFalseFirst(false, true).result())
        assertEquals(-1, CompareChain.begin().compareTrueFirst(true, false).result())
    }

    @Test
    fun aRangeOfTwoToTheThirtyFirstGivesAValueInIt() {
        assertTrue(Random2.nextIntRange(Int.MIN_VALUE, 0) < 0)
    }

    @Test
    fun theAftersRunWhenABeforeFails() {
        cleanedUp = false
        // JUnitCore runs the nested class through ClassTestRunner, and the single failure expected
        // is the set-up exception.
        val result = JUnitCore().run(Request.runner(ClassTestRunner(FailingBefore::class.java)))
        assertEquals(1, result.failureCount)
        assertTrue(cleanedUp)
    }

    class FailingBefore {
        @Before
        fun setUp(): Unit = throw IllegalStateException("set-up failed")

        @Test
        fun check() {}

        @After
        fun tearDown() {
            cleanedUp = true
        }
    }

    companion object {
        var cleanedUp = false
    }
}
