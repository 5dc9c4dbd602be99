package com.jallenia.base.manager

import com.google.gson.Gson
import com.jallenia.base.data.bean.LoginInfoBean
import com.jallenia.base.data.bean.VipInfoBean
import com.jallenia.base.util.MMKVUtil

/**
 * The session (login info with its token and user), its membership and the trial membership; all
 * persist across starts. A user is logged in while a token is held; logging out stores the new
 * (tourist) login the server hands back.
 */
object LoginManager {

    private const val KEY_LOGIN_INFO = "login_info"
    private const val KEY_MEMBER_INFO = "member_info"
    private const val KEY_MEMBER_EXPERIENCE_TIME = "member_experience_time"
    private const val KEY_RECEIVE_NEW_REDPACKET = "receive_new_redpacket"

    /** A trial membership lasts two hours from its start. */
    private const val MEMBER_EXPERIENCE_MILLIS = 2 * 60 * 60 * 1000L

    private val gson = Gson()

    private fun loginInfo(): LoginInfoBean? {
        val json = MMKVUtil.get(KEY_LOGIN_INFO, "") as String
        return if (json.isEmpty()) null else gson.fromJson(json, LoginInfoBean::class.java)
    }

    private fun memberInfo(): VipInfoBean? {
        val json = MMKVUtil.get(KEY_MEMBER_INFO, "") as String
        return if (json.isEmpty()) null else gson.fromJson(json, VipInfoBean::class.java)
    }

    /** The session token the backend knows the user by; null when logged out. */
    val token: String?
        get() = loginInfo()?.token

    fun isLogin(): Boolean = !token.isNullOrEmpty()

    /**
     * Stores a new session. Membership belongs to an account, so a session with another token
     * drops the member info held for the previous one.
     */
    fun setLoginInfo(info: LoginInfoBean?) {
        if (info?.token != token) {
            MMKVUtil.save(KEY_MEMBER_INFO, null)
        }
        MMKVUtil.save(KEY_LOGIN_INFO, info?.let { gson.toJson(it) })
    }

    fun getUserInfo(): LoginInfoBean.UserInfo? = loginInfo()?.userInfo

    fun isBindMobile(): Boolean = !getUserInfo()?.mobile.isNullOrEmpty()

    fun isBindWeChat(): Boolean = !getUserInfo()?.openid.isNullOrEmpty()

    fun setMemberInfo(info: VipInfoBean?) {
        MMKVUtil.save(KEY_MEMBER_INFO, info?.let { gson.toJson(it) })
    }

    /** When the paid membership ends (epoch milliseconds); 0 when there is none. */
    val memberExpireTime: Long
        get() = memberInfo()?.memberExceedTime ?: 0L

    /** A paid member whose membership has not yet run out. */
    fun isPaymentMember(): Boolean =
        memberInfo()?.isMember == 1 && memberExpireTime > System.currentTimeMillis()

    /** When the trial membership started; 0 ends it. */
    fun getMemberExperienceTime(): Long = MMKVUtil.get(KEY_MEMBER_EXPERIENCE_TIME, 0L) as Long

    fun setMemberExperienceTime(time: Long) {
        MMKVUtil.save(KEY_MEMBER_EXPERIENCE_TIME, time)
    }

    /** Within two hours of the trial membership's start. */
    fun isTemporaryMember(): Boolean {
        val start = getMemberExperienceTime()
        return start > 0L && System.currentTimeMillis() < start + MEMBER_EXPERIENCE_MILLIS
    }

    fun isMember(): Boolean = isPaymentMember() || isTemporaryMember()

    /** Whether the new-user red packet may still be received; cleared once it is. */
    var receiveNewRedpacket: Boolean
        get() = MMKVUtil.get(KEY_RECEIVE_NEW_REDPACKET, true) as Boolean
        set(value) = MMKVUtil.save(KEY_RECEIVE_NEW_REDPACKET, value)
}
