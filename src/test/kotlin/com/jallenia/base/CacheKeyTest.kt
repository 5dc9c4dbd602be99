/*
 * Checks the daily welfare-task flag kept under CacheKey.todayWelfareTaskStatus through MMKVUtil.
 * It reads back true on the day it is saved, and the default false once the clock is a day later.
 */
package com.jallenia.base

import android.os.SystemClock
import com.jallenia.base.constants.CacheKey
import com.jallenia.base.util.MMKVUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Instrumented, so that the clock these classes read is the one SystemClock sets.
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.jallenia.base"])
class CacheKeyTest {

    @Test
    fun todaysWelfareTaskFlagIsNotSeenTheNextDay() {
        val morning = 1_700_000_000_000L
        SystemClock.setCurrentTimeMillis(morning)
        MMKVUtil.save(CacheKey.todayWelfareTaskStatus, true)
        assertEquals(true, MMKVUtil.get(CacheKey.todayWelfareTaskStatus, false))

        // 24 × 60 × 60 × 1000 = 86,400,000 ms, exactly one day later, so the read falls back to
        // its default.
        SystemClock.setCurrentTimeMillis(morning + 24 * 60 * 60 * 1000L)
        assertEquals(false, MMKVUtil.get(CacheKey.todayWelfareTaskStatus, false))
    }
}
