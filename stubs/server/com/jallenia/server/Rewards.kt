/*
 * Part of the replacement backend (see BackendServer): points (10000 make one yuan), the daily
 * sign-in and its streak, daily and newbie tasks (each reward paid once), double rewards (each
 * secret doubles once), the new-user red packet, the red-packet ladder, the turntable and the
 * welfare lotteries.
 */
package com.jallenia.server

import java.security.SecureRandom
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId

internal class Wallet {
    var point = 0
    var fragments = 0
    var signDays = 0
    var lastSignDate: LocalDate? = null
    var signSecret: String? = null
    var signDoubled = false
    var redPacketReceived = false
    val newbieClaimed = HashSet<Int>()

    /** The day the counters below belong to. */
    var day: LocalDate? = null
    var todayPoint = 0
    val dailyDone = HashMap<Int, Int>()
    var barrierStages = 0
    var draws = 0
}

internal class Rewards(private val now: () -> LocalDateTime) {
    private class Grant(val userId: Long, val points: Int) {
        var used = false
    }

    private class Task(val type: Int, val title: String, val desc: String, val point: Int, val total: Int)
    private class Prize(val receivePoint: Int, val mobileFragment: Int, val weight: Int)

    private val grants = HashMap<String, Grant>()
    private val random = SecureRandom()

    fun pointInfo(user: User): Map<String, Any> {
        val w = wallet(user)
        return mapOf("point" to w.point, "money" to money(w.point), "todayPoint" to w.todayPoint)
    }

    fun taskCenter(user: User): Map<String, Any?> {
        val w = wallet(user)
        val today = now().toLocalDate()
        val signedToday = w.lastSignDate == today
        val streakAlive = signedToday || w.lastSignDate == today.minusDays(1)
        return mapOf(
            "continuityDays" to if (streakAlive) w.signDays else 0,
            "signed" to if (signedToday) 1 else 0,
            "doubleSigned" to if (signedToday && w.signDoubled) 1 else 0,
            "doubleSignedSecret" to if (signedToday && !w.signDoubled) w.signSecret else null,
            "point" to w.point,
            "money" to money(w.point),
            "todayPoint" to w.todayPoint,
            "pointDailyTaskList" to DAILY_TASKS.map {
                mapOf(
                    "type" to it.type, "title" to it.title, "desc" to it.desc, "point" to it.point,
                    "total" to it.total, "completeNumber" to (w.dailyDone[it.type] ?: 0)
                )
            },
            "newbieTaskList" to NEWBIE_TASKS.map {
                val state = when {
                    it.type in w.newbieClaimed -> -1
                    bound(user, it.type) -> 1
                    else -> 0
                }
                mapOf("type" to it.type, "title" to it.title, "desc" to it.desc, "point" to it.point, "isComplete" to state)
            }
        )
    }

    /** No game service here, so no game is ever played. */
    fun gameNumber(user: User) = mapOf("gameCounts" to 0).also { wallet(user) }

    /** Once a day; the streak goes on from yesterday's sign-in, else starts again at day 1. */
    fun sign(user: User): Map<String, Any> {
        val w = wallet(user)
        val today = now().toLocalDate()
        if (w.lastSignDate == today) throw ApiError(ALREADY_DONE, "今日已签到")
        w.signDays = if (w.lastSignDate == today.minusDays(1)) w.signDays + 1 else 1
        w.lastSignDate = today
        w.signDoubled = false
        val points = SIGN_POINTS[minOf(w.signDays, SIGN_POINTS.size) - 1]
        pay(w, points)
        return gold(user, w, points, doubleable = true).also { w.signSecret = it["doublePointSecret"] as String }
    }

    /** Pays a reward's amount once more, once per secret; [signOnly] takes a sign-in secret only. */
    fun double(user: User, secret: String, signOnly: Boolean): Map<String, Any> {
        val w = wallet(user)
        val grant = grants[secret]?.takeIf { it.userId == user.id && (!signOnly || secret == w.signSecret) }
            ?: throw ApiError(BAD_PARAM, "无效的翻倍凭证")
        if (grant.used) throw ApiError(ALREADY_DONE, "奖励已翻倍")
        grant.used = true
        if (secret == w.signSecret) w.signDoubled = true
        pay(w, grant.points)
        return gold(user, w, grant.points, doubleable = false)
    }

    fun dailyTask(user: User, type: Int): Map<String, Any> {
        val task = DAILY_TASKS.firstOrNull { it.type == type } ?: throw ApiError(BAD_PARAM, "未知的任务")
        val w = wallet(user)
        val done = w.dailyDone[type] ?: 0
        if (done >= task.total) throw ApiError(ALREADY_DONE, "今日任务已完成")
        w.dailyDone[type] = done + 1
        pay(w, task.point)
        return gold(user, w, task.point, doubleable = true)
    }

    /** type 1 pays for a bound mobile, type 2 for a bound WeChat; once each. */
    fun newbieTask(user: User, type: Int): Map<String, Any> {
        val task = NEWBIE_TASKS.first { it.type == type }
        val w = wallet(user)
        if (type in w.newbieClaimed) throw ApiError(ALREADY_DONE, "奖励已领取")
        if (!bound(user, type)) throw ApiError(UNAVAILABLE, "请先" + task.title)
        w.newbieClaimed.add(type)
        pay(w, task.point)
        return gold(user, w, task.point, doubleable = false)
    }

    fun redPacket(user: User): Map<String, Any> {
        val w = wallet(user)
        if (w.redPacketReceived) throw ApiError(ALREADY_DONE, "新人红包已领取")
        w.redPacketReceived = true
        pay(w, RED_PACKET_POINTS)
        return gold(user, w, RED_PACKET_POINTS, doubleable = true)
    }

    fun barrierProgress(user: User) = mapOf("continuityNumber" to wallet(user).barrierStages)

    /** The next stage of today's ladder: points, then a box of phone fragments (status 1). */
    fun barrier(user: User): Map<String, Any> {
        val w = wallet(user)
        val stage = w.barrierStages
        if (stage > LADDER_POINTS.size) throw ApiError(ALREADY_DONE, "今日红包已全部领取")
        w.barrierStages = stage + 1
        if (stage == LADDER_POINTS.size) {
            w.fragments += BOX_FRAGMENTS
            return gold(user, w, 0, doubleable = false, status = 1)
        }
        pay(w, LADDER_POINTS[stage])
        return gold(user, w, LADDER_POINTS[stage], doubleable = false)
    }

    fun turntableInfo(user: User): Map<String, Any> {
        val w = wallet(user)
        return mapOf(
            "mobileFragment" to w.fragments,
            "remainCount" to DRAWS_PER_DAY - w.draws,
            "prizeList" to PRIZES.map { mapOf("receivePoint" to it.receivePoint, "mobileFragment" to it.mobileFragment) }
        )
    }

    /** Draws one of [PRIZES] by weight and pays it; [DRAWS_PER_DAY] draws a day. */
    fun turntableDraw(user: User): Map<String, Any> {
        val w = wallet(user)
        if (w.draws >= DRAWS_PER_DAY) throw ApiError(ALREADY_DONE, "今日抽奖次数已用完")
        w.draws++
        var ticket = random.nextInt(PRIZES.sumOf { it.weight })
        val index = PRIZES.indexOfFirst { ticket -= it.weight; ticket < 0 }
        val prize = PRIZES[index]
        pay(w, prize.receivePoint)
        w.fragments += prize.mobileFragment
        return mapOf(
            "prizeIndex" to index, "receivePoint" to prize.receivePoint, "mobileFragment" to prize.mobileFragment,
            "point" to w.point, "money" to money(w.point)
        )
    }

    /**
     * One lottery a day, drawn at 20:00, its prize taken in turn from [LOTTERY_PRIZES]: tomorrow's
     * has not started, today's runs until the draw, the two before have ended. Nothing here lets a
     * user join one.
     */
    fun lotteries(user: User): Map<String, Any> {
        wallet(user)
        val now = now()
        fun item(date: LocalDate): Map<String, Any> {
            val phase = (date.toEpochDay() - FIRST_LOTTERY_DAY.toEpochDay() + 1).toInt()
            val prize = LOTTERY_PRIZES[Math.floorMod(phase, LOTTERY_PRIZES.size)]
            val drawTime = date.atTime(20, 0)
            return mapOf(
                "type" to when {
                    date.isAfter(now.toLocalDate()) -> 0
                    now.isBefore(drawTime) -> 1
                    else -> 2
                },
                "lotteryTitle" to prize[0], "lotteryPrice" to prize[1], "winnerNumber" to prize[2].toInt(),
                "lotteryTimeDesc" to "${date.monthValue}月${date.dayOfMonth}日 20:00开奖", "phaseNumber" to phase,
                "lotteryTime" to drawTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), "joined" to 0
            )
        }
        val items = (-2L..1L).map { item(now.toLocalDate().plusDays(it)) }
        return mapOf(
            "ongoingLotteryVoList" to items.filter { it["type"] == 1 },
            "notStartLotteryVoList" to items.filter { it["type"] == 0 },
            "endLotteryVoList" to items.filter { it["type"] == 2 }.reversed()
        )
    }

    private fun bound(user: User, type: Int) = if (type == 1) user.mobile != null else user.openid != null

    private fun wallet(user: User): Wallet {
        val w = user.wallet
        val today = now().toLocalDate()
        if (w.day != today) {
            w.day = today
            w.todayPoint = 0
            w.dailyDone.clear()
            w.barrierStages = 0
            w.draws = 0
        }
        return w
    }

    private fun pay(w: Wallet, points: Int) {
        w.point += points
        w.todayPoint += points
    }

    private fun gold(user: User, w: Wallet, received: Int, doubleable: Boolean, status: Int = 0): Map<String, Any> {
        val secret = if (doubleable) Accounts.hex(ByteArray(16).also { random.nextBytes(it) }) else ""
        if (doubleable) grants[secret] = Grant(user.id, received)
        return mapOf(
            "receivePoint" to received, "point" to w.point, "money" to money(w.point),
            "doublePointSecret" to secret, "accessDoublePoint" to if (doubleable) 1 else 0, "status" to status
        )
    }

    companion object {
        /** Points of the 1st..7th day of a streak; from the 7th day on, the last. */
        val SIGN_POINTS = listOf(100, 200, 300, 400, 500, 600, 1000)
        const val RED_PACKET_POINTS = 3000
        val LADDER_POINTS = listOf(3000, 5000, 8000, 10000)
        const val BOX_FRAGMENTS = 10
        const val DRAWS_PER_DAY = 10
        private val DAILY_TASKS = listOf(
            Task(1, "看视频领金币", "每看完一个视频可领一次", 100, 5),
            Task(2, "参与福利抽奖", "参与一次福利抽奖", 200, 1),
            Task(3, "玩小游戏", "玩3局小游戏", 300, 1),
            Task(4, "查看天气变化", "上滑查看天气变化", 100, 1),
            Task(5, "查看生活指数", "上滑查看生活指数", 100, 1),
            Task(6, "查看今日黄历", "查看今日黄历宜忌", 100, 1)
        )
        private val NEWBIE_TASKS = listOf(
            Task(1, "绑定手机号", "绑定手机号领金币", 1000, 1),
            Task(2, "绑定微信", "绑定微信领金币", 1000, 1)
        )
        private val PRIZES = listOf(
            Prize(50, 0, 30), Prize(100, 0, 25), Prize(200, 0, 15), Prize(500, 0, 8),
            Prize(1000, 0, 2), Prize(0, 1, 12), Prize(0, 2, 6), Prize(0, 5, 2)
        )
        private val FIRST_LOTTERY_DAY: LocalDate = LocalDate.of(2024, 1, 1)
        private val LOTTERY_PRIZES = listOf(
            listOf("华为P40手机一台", "¥4488", "1"),
            listOf("100元话费", "¥100", "10"),
            listOf("50元京东卡", "¥50", "20")
        )
    }
}
