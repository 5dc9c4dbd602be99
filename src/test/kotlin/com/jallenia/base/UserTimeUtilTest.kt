/*
 * Checks that UserTimeUtil treats a user as an earning user only once the configured seconds have
 * passed since the install time. It also checks that a later setInstallTime call leaves the first
 * start's time in place.
 */
package com.jallenia.base

import android.os.SystemClock
import com.jallenia.base.util.UserTimeUtil
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Instrumented, so that the clock these classes read is the one SystemClock sets.
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.jallenia.base"])
class UserTimeUtilTest {

    @Test
    fun userEarnsOnceTheConfiguredSecondsHavePassedSinceTheFirstStart() {
        val installed = 1_700_000_000_000L
        SystemClock.setCurrentTimeMillis(installed)
        UserTimeUtil.setInstallTime()
        UserTimeUtil.setEarnCustomerSeconds(60L)
        assertFalse(UserTimeUtil.isEarnUser())

        // A later start keeps the first start's time.
        SystemClock.setCurrentTimeMillis(installed + 30_000L)
        UserTimeUtil.setInstallTime()
        SystemClock.setCurrentTimeMillis(installed + 59_999L)
        assertFalse(UserTimeUtil.isEarnUser())
        // 60 seconds is 60,000 ms after install. At 59,999 ms the user is still short, and at
        // 60,000 ms the threshold is reached.
        SystemClock.setCurrentTimeMillis(installed + 60_000L)
        assertTrue(UserTimeUtil.isEarnUser())
    }
}
