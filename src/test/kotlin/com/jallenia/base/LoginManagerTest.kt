/*
 * Robolectric tests of LoginManager at a fixed clock. They cover storing a login's token, user
 * info and membership, and replacing them with the tourist session on logout. They also check how
 * paid and trial membership depend on the current time.
 */
package com.jallenia.base

import android.os.SystemClock
import com.jallenia.base.data.bean.LoginInfoBean
import com.jallenia.base.data.bean.VipInfoBean
import com.jallenia.base.manager.LoginManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Instrumented, so that the clock these classes read is the one SystemClock sets.
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.jallenia.base"])
class LoginManagerTest {

    /**
     * One hour in milliseconds, 3,600,000.
     */
    private val hour = 60 * 60 * 1000L
    private val now = 1_700_000_000_000L

    @Before
    fun setClock() {
        // Each test starts at the same instant, so expiry times are written relative to now.
        SystemClock.setCurrentTimeMillis(now)
    }

    @Test
    fun loginHoldsTokenAndBindingsAndLogoutDropsTheOldMembership() {
        assertFalse(LoginManager.isLogin())
        assertNull(LoginManager.token)

        LoginManager.setLoginInfo(LoginInfoBean("t1", 110100, LoginInfoBean.UserInfo(mobile = "13800000000")))
        // isMember 1 with an expiry a day ahead counts as paid membership.
        LoginManager.setMemberInfo(VipInfoBean(isMember = 1, memberExceedTime = now + 24 * hour))
        assertTrue(LoginManager.isLogin())
        assertEquals("t1", LoginManager.token)
        // A mobile in the user info counts as a mobile binding. Without an openid there is no
        // WeChat binding, and the openid "wx" below adds one.
        assertTrue(LoginManager.isBindMobile())
        assertFalse(LoginManager.isBindWeChat())
        assertTrue(LoginManager.isPaymentMember())

        // The same session stored again keeps its membership.
        LoginManager.setLoginInfo(LoginInfoBean("t1", 110100, LoginInfoBean.UserInfo(mobile = "13800000000", openid = "wx")))
        assertTrue(LoginManager.isBindWeChat())
        assertTrue(LoginManager.isPaymentMember())

        // Logging out stores the tourist session the server hands back.
        LoginManager.setLoginInfo(LoginInfoBean("t2", 0, null))
        // The tourist session has no user info, so the mobile binding and both membership checks
        // turn false.
        assertEquals("t2", LoginManager.token)
        assertFalse(LoginManager.isBindMobile())
        assertFalse(LoginManager.isPaymentMember())
        assertFalse(LoginManager.isMember())
    }

    @Test
    fun paidMembershipEndsAtItsExpiryAndNeedsTheMemberFlag() {
        // A future expiry alone is not enough: isMember 0 is not paid.
        LoginManager.setMemberInfo(VipInfoBean(isMember = 0, memberExceedTime = now + hour))
        assertFalse(LoginManager.isPaymentMember())

        LoginManager.setMemberInfo(VipInfoBean(isMember = 1, memberExceedTime = now + hour))
        assertTrue(LoginManager.isPaymentMember())
        assertEquals(now + hour, LoginManager.memberExpireTime)

        // At exactly the expiry instant the membership has already ended.
        SystemClock.setCurrentTimeMillis(now + hour)
        assertFalse(LoginManager.isPaymentMember())
    }

    @Test
    fun trialMembershipLastsTwoHoursFromItsStart() {
        val start = now
        assertFalse(LoginManager.isTemporaryMember())
        LoginManager.setMemberExperienceTime(start)
        assertTrue(LoginManager.isTemporaryMember())
        assertTrue(LoginManager.isMember())

        // The trial lasts 2 hours, 7,200,000 ms. One ms before its end it holds, and at its end it
        // has lapsed.
        SystemClock.setCurrentTimeMillis(start + 2 * hour - 1)
        assertTrue(LoginManager.isTemporaryMember())
        SystemClock.setCurrentTimeMillis(start + 2 * hour)
        assertFalse(LoginManager.isTemporaryMember())

        // A start at the current instant would make a trial active again. The start 0 that
        // replaces it lies long past, and no paid membership is set, so isMember is false.
        LoginManager.setMemberExperienceTime(start + 2 * hour)
        LoginManager.setMemberExperienceTime(0L)
        assertFalse(LoginManager.isMember())
    }
}
