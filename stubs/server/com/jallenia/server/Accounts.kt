/*
 * Part of the replacement backend (see BackendServer): users and their sessions, SMS codes (no SMS
 * can be sent, so each code is written to the server's log), code and WeChat login, account
 * cancel, membership and its orders (no payment ever arrives, so an order stays unpaid), feedback.
 */
package com.jallenia.server

import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

internal class User(val id: Long) {
    var mobile: String? = null
    var openid: String? = null
    var nickname: String? = null
    var deviceId: String? = null
    var realChannel: String? = null
    var chooseCityId = 0
    var memberType = 0
    var memberExceedTime: Long? = null
    val addresses = ArrayList<Map<String, Any>>()
    val wallet = Wallet()
}

internal class Accounts(private val now: () -> Long, private val log: (String) -> Unit) {
    private class Package(val type: String, val price: Double, val fakePrice: Double, val notice: String)
    private class Order(val id: String, val userId: Long, val memberType: String, val price: Double)

    private val packages = listOf(
        Package("1", 6.0, 8.0, "体验1个月VIP专属服务"),
        Package("2", 50.0, 96.0, "体验1年VIP专属服务"),
        Package("3", 128.0, 6720.0, "终身享特权纯净体验"),
        Package("4", 12.0, 3680.0, "终身特权仅有开屏广告")
    )
    private val random = SecureRandom()
    private val payKey = ByteArray(32).also { random.nextBytes(it) }
    private val users = LinkedHashMap<Long, User>()
    private val sessions = HashMap<String, Long>()
    private val smsCodes = HashMap<String, Pair<String, Long>>()
    private val orders = ArrayList<Order>()
    private val feedbacks = ArrayList<Map<String, Any?>>()
    private var nextId = 1L

    fun user(token: String?): User =
        token?.let { sessions[it] }?.let { users[it] } ?: throw ApiError(NOT_LOGGED_IN, "登录已失效，请重新登录")

    fun registerTourist(params: Map<String, String>) = login(newUser(params))

    fun sendCode(mobile: String) {
        if (!mobile.matches(Regex("1\\d{10}"))) throw ApiError(BAD_PARAM, "手机号格式不正确")
        val code = String.format("%04d", random.nextInt(10_000))
        smsCodes[mobile] = code to now() + CODE_LIFETIME
        log("SMS to $mobile: verification code $code (valid 5 minutes)")
    }

    fun mobileLogin(token: String?, mobile: String, code: String, params: Map<String, String>): Map<String, Any?> {
        val sent = smsCodes[mobile]
        if (sent == null || sent.first != code || sent.second < now()) throw ApiError(WRONG_CODE, "验证码错误或已过期")
        smsCodes.remove(mobile)
        val user = users.values.firstOrNull { it.mobile == mobile }
            ?: current(token)?.takeIf { it.mobile == null } ?: newUser(params)
        user.mobile = mobile
        return login(user)
    }

    /** One-key login hands over a carrier token, which only the carrier can turn into a number. */
    fun oneKeyLogin(accessToken: String): Nothing {
        log("one-key login refused: no carrier service here to verify ${accessToken.take(8)}…")
        throw ApiError(UNAVAILABLE, "本机号码一键登录不可用，请使用验证码登录")
    }

    /** The WeChat auth code stands for the WeChat account: its openid is derived from it. */
    fun wechatLogin(token: String?, code: String, params: Map<String, String>): Map<String, Any?> {
        val openid = "o" + sha256(code).take(27)
        val user = users.values.firstOrNull { it.openid == openid }
            ?: current(token)?.takeIf { it.openid == null } ?: newUser(params)
        user.openid = openid
        if (user.nickname == null) user.nickname = "微信用户"
        return login(user)
    }

    /** Deletes the account and its sessions; the app goes on as a new tourist. */
    fun cancel(user: User, params: Map<String, String>): Map<String, Any?> {
        users.remove(user.id)
        sessions.values.removeAll { it == user.id }
        log("account ${user.id} cancelled")
        return registerTourist(params)
    }

    fun upgradeDeviceId(user: User, deviceId: String, realChannel: String?) {
        user.deviceId = deviceId
        user.realChannel = realChannel ?: user.realChannel
    }

    fun memberInfo(user: User): Map<String, Any?> = mapOf(
        "isMember" to if ((user.memberExceedTime ?: 0) > now()) 1 else 0,
        "memberType" to user.memberType,
        "memberExceedTime" to user.memberExceedTime,
        "priceList" to packages.map {
            mapOf("type" to it.type, "price" to it.price, "fakePrice" to it.fakePrice, "notice" to it.notice, "select" to false)
        }
    )

    /** Opens an order and answers its WeChat pay request; membership waits for a payment. */
    fun purchase(user: User, memberType: String): Map<String, String> {
        val pack = packages.firstOrNull { it.type == memberType } ?: throw ApiError(BAD_PARAM, "未知的会员套餐")
        val order = Order("%d%06d".format(now(), random.nextInt(1_000_000)), user.id, pack.type, pack.price)
        orders.add(order)
        log("order ${order.id}: user ${user.id}, member type ${order.memberType}, ${order.price} yuan, awaiting payment")
        val request = sortedMapOf(
            "appId" to WECHAT_APP_ID,
            "partnerId" to WECHAT_PARTNER_ID,
            "prepayId" to "wx${order.id}",
            "packageValue" to "Sign=WXPay",
            "nonceStr" to hex(ByteArray(16).also { random.nextBytes(it) }),
            "timeStamp" to (now() / 1000).toString()
        )
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(payKey, "HmacSHA256")) }
        request["sign"] = hex(mac.doFinal(request.entries.joinToString("&") { "${it.key}=${it.value}" }.toByteArray()))
        return request
    }

    fun feedback(user: User, content: String, params: Map<String, String>): Nothing? {
        feedbacks.add(
            mapOf(
                "userId" to user.id, "time" to now(), "categoryList" to params["categoryList"],
                "content" to content, "pic" to params["pic"], "contact" to params["contact"]
            )
        )
        log("feedback #${feedbacks.size} from user ${user.id}: ${feedbacks.last()}")
        return null
    }

    private fun current(token: String?) = token?.let { sessions[it] }?.let { users[it] }

    private fun newUser(params: Map<String, String>): User {
        val user = User(nextId++)
        user.deviceId = params["deviceId"]
        user.realChannel = params["realChannel"]
        users[user.id] = user
        log("account ${user.id} created: device ${user.deviceId}, channel ${user.realChannel}")
        return user
    }

    private fun login(user: User): Map<String, Any?> {
        val token = hex(ByteArray(24).also { random.nextBytes(it) })
        sessions[token] = user.id
        return mapOf(
            "token" to token,
            "chooseCityId" to user.chooseCityId,
            "userInfo" to mapOf("nickname" to user.nickname, "mobile" to user.mobile, "openid" to user.openid)
        )
    }

    companion object {
        const val CODE_LIFETIME = 5 * 60 * 1000L
        const val WECHAT_APP_ID = "wx0000000000000000"
        const val WECHAT_PARTNER_ID = "1900000000"

        fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02x".format(it) }
        fun sha256(text: String) = hex(MessageDigest.getInstance("SHA-256").digest(text.toByteArray()))
    }
}
