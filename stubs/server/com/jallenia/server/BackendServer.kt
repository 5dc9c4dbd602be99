/*
 * Stands for the app's backend, which can't be had here: a small HTTP server on this machine that
 * answers every call of com.jallenia.base.data.net.ApiService (a form POST to the path named after
 * the method, answered with the envelope {"code": 0, "msg": ..., "data": ...}; any other code is a
 * refusal), the plain-text text2audio answer, the OSS PUT of the feedback picture and the life web
 * pages. State is kept in memory; weather comes from weather-cities.json beside this file.
 */
package com.jallenia.server

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Clock
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.Base64
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** A refusal: answered as the envelope's code and msg. */
class ApiError(val code: Int, message: String) : Exception(message)

const val NOT_LOGGED_IN = 401
const val BAD_PARAM = 1001
const val WRONG_CODE = 1002
const val ALREADY_DONE = 1003
const val UNAVAILABLE = 1004

/**
 * The server. [port] 0 takes a free port; it listens on the loopback address only. [log] receives
 * the server's log lines (the SMS codes among them).
 */
class BackendServer @JvmOverloads constructor(
    private val requestedPort: Int = 0,
    dataFile: File = defaultDataFile(),
    private val log: (String) -> Unit = { println("[backend] $it") }
) {
    /** The server's clock; a test may set a fixed one to move from day to day. */
    @Volatile
    var clock: Clock = Clock.systemDefaultZone()

    private val gson = Gson()
    private val lock = Any()
    private val weather = Weather(WeatherData.load(dataFile))
    private val accounts = Accounts({ clock.millis() }, log)
    private val rewards = Rewards({ LocalDateTime.now(clock) })
    private val objects = ObjectStore({ clock.millis() }, log)
    private var http: HttpServer? = null
    private var executor: ExecutorService? = null

    val port: Int get() = http?.address?.port ?: error("server not started")
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    fun start(): BackendServer {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0)
        val pool = Executors.newFixedThreadPool(4) { Thread(it, "backend").apply { isDaemon = true } }
        server.executor = pool
        server.createContext("/") { exchange -> handle(exchange) }
        server.start()
        http = server
        executor = pool
        log("listening on $baseUrl")
        return this
    }

    fun stop() {
        http?.stop(0)
        executor?.shutdownNow()
        http = null
    }

    private class Call(val params: Map<String, String>, val token: String?) {
        fun param(name: String): String =
            params[name]?.takeIf { it.isNotBlank() } ?: throw ApiError(BAD_PARAM, "缺少参数 $name")
    }

    private val routes: Map<String, (Call) -> Any?> = mapOf(
        // account
        "doRegisterTourist" to { c -> accounts.registerTourist(c.params) },
        "sendMobileCode" to { c -> accounts.sendCode(c.param("mobile")); null },
        "doMobileLogin" to { c -> accounts.mobileLogin(c.token, c.param("mobile"), c.param("verifyCode"), c.params) },
        "doMobileCodeLogin" to { c -> accounts.oneKeyLogin(c.param("accessToken")) },
        "doBindWechat" to { c -> accounts.wechatLogin(c.token, c.param("code"), c.params) },
        "cancelLogin" to { c -> accounts.cancel(user(c), c.params) },
        "upgradeDeviceId" to { c -> accounts.upgradeDeviceId(user(c), c.param("deviceId"), c.params["realChannel"]); null },
        "getAppConfig" to { _ -> appConfig() },
        // points and tasks
        "pointInfo" to { c -> rewards.pointInfo(user(c)) },
        "getTaskCenterData" to { c -> rewards.taskCenter(user(c)) },
        "queryTuiaGameNumber" to { c -> rewards.gameNumber(user(c)) },
        "doSign" to { c -> rewards.sign(user(c)) },
        "receiveDoubleSignPoint" to { c -> rewards.double(user(c), c.param("doublePointSecret"), signOnly = true) },
        "receiveDoublePoint" to { c -> rewards.double(user(c), c.param("doublePointSecret"), signOnly = false) },
        "receiveDailyTaskPoint" to { c -> rewards.dailyTask(user(c), c.param("dailyType").toIntOrNull() ?: -1) },
        "receiveBindMobilePoint" to { c -> rewards.newbieTask(user(c), 1) },
        "receiveBindWechatPoint" to { c -> rewards.newbieTask(user(c), 2) },
        "receiveRedPacketPoint" to { c -> rewards.redPacket(user(c)) },
        "barrierProgress" to { c -> rewards.barrierProgress(user(c)) },
        "barrier" to { c -> rewards.barrier(user(c)) },
        "turntableInfo" to { c -> rewards.turntableInfo(user(c)) },
        "turntableDraw" to { c -> rewards.turntableDraw(user(c)) },
        "getLotteryData" to { c -> rewards.lotteries(user(c)) },
        // membership
        "getMemberInfo" to { c -> accounts.memberInfo(user(c)) },
        "purchaseMember" to { c -> accounts.purchase(user(c), c.param("memberType")) },
        // feedback
        "getOSSParam" to { c -> user(c); objects.issueCredentials(baseUrl.removeSuffix("/")) },
        "feedBack" to { c -> accounts.feedback(user(c), c.param("content"), c.params) },
        // almanac
        "getTodayInHistory" to { c -> History.events(c.param("month"), c.param("day")) },
        // cities and weather
        "getMyAddressList" to { c -> mapOf("list" to user(c).addresses) },
        "getHomeWeatherInfo" to { c -> weather.home(city(c), LocalDateTime.now(clock)) },
        "getFortyDayTrend" to { c -> weather.fortyDays(city(c), LocalDate.now(clock)) },
        "getTodaySunData" to { c -> weather.sun(city(c), LocalDate.now(clock)) },
        "todaySkycon" to { c -> weather.todaySkycon(city(c), LocalDate.now(clock)) },
        "getDayWeather" to { c ->
            weather.dayDetail(city(c), LocalDate.now(clock), c.param("dayIndex").toIntOrNull()?.takeIf { it in 0..15 }
                ?: throw ApiError(BAD_PARAM, "dayIndex 不正确"))
        },
        "getCurrentWeatherDetail" to { c -> weather.current(city(c), LocalDateTime.now(clock)) },
        "getAirQualityHour" to { c -> weather.airQualityHours(city(c), LocalDateTime.now(clock)) },
        "getMinuteRain" to { c -> weather.minuteRain(city(c), LocalDateTime.now(clock)) },
        "getWeatherWarning" to { c -> weather.warnings(city(c), LocalDateTime.now(clock)) },
        "getLifeIndexDetail" to { c -> weather.lifeDetail(city(c), c.param("lifeIndexType"), LocalDateTime.now(clock)) },
        "getCompareWeather" to { c -> weather.compare(city(c), LocalDateTime.now(clock)) }
    )

    private fun user(c: Call) = accounts.user(c.token)

    private fun city(c: Call): City = weather.city(
        (c.params["cityId"] ?: c.params["areaId"])?.toIntOrNull(),
        c.params["lon"]?.toDoubleOrNull(), c.params["lat"]?.toDoubleOrNull()
    ) ?: throw ApiError(BAD_PARAM, "未知的城市")

    private fun appConfig() = mapOf(
        "advertising" to 1,
        "withdrawParams" to emptyList<Any>(),
        "earnCustomerSeconds" to 60,
        "idiomDailyLimit" to 10,
        "nextInsertDelaySeconds" to 30,
        "nextInfoDelaySeconds" to 30,
        "newGiftMoney" to money(Rewards.RED_PACKET_POINTS)
    )

    private fun handle(exchange: HttpExchange) {
        try {
            val path = exchange.requestURI.path.trimStart('/')
            when {
                exchange.requestMethod == "PUT" -> {
                    val done = objects.put(
                        path, exchange.requestHeaders.getFirst("Authorization"),
                        exchange.requestHeaders.getFirst("x-oss-security-token"), exchange.requestBody.readBytes()
                    )
                    exchange.responseHeaders.add("x-oss-request-id", done.requestId)
                    if (done.etag != null) {
                        exchange.responseHeaders.add("ETag", "\"${done.etag}\"")
                        reply(exchange, 200, "", "text/plain")
                    } else {
                        reply(exchange, 403, done.error!!, "application/xml")
                    }
                }
                exchange.requestMethod == "GET" && path.startsWith("life/web/") ->
                    reply(exchange, 200, weather.lifePage(LocalDateTime.now(clock)), "text/html")
                exchange.requestMethod == "GET" -> {
                    val body = objects.get(path)
                    if (body == null) reply(exchange, 404, "no such object", "text/plain")
                    else reply(exchange, 200, body, "image/jpeg")
                }
                path == "text2audio" -> speak(exchange)
                else -> api(exchange, path)
            }
        } catch (e: Exception) {
            log("failed ${exchange.requestMethod} ${exchange.requestURI}: $e")
            runCatching { reply(exchange, 500, e.toString(), "text/plain") }
        } finally {
            exchange.close()
        }
    }

    private fun api(exchange: HttpExchange, path: String) {
        val route = routes[path] ?: return reply(exchange, 404, "unknown call $path", "text/plain")
        val call = Call(params(exchange), exchange.requestHeaders.getFirst("token"))
        val envelope = try {
            val data = synchronized(lock) { route(call) }
            mapOf("code" to 0, "msg" to "success", "data" to data)
        } catch (e: ApiError) {
            log("$path refused: ${e.code} ${e.message}")
            mapOf("code" to e.code, "msg" to e.message)
        }
        reply(exchange, 200, gson.toJson(envelope), "application/json")
    }

    private fun speak(exchange: HttpExchange) {
        val text = params(exchange)["text"]
        if (text.isNullOrBlank()) return reply(exchange, 400, "text is empty", "text/plain")
        val wav = try {
            Speech.synthesize(text)
        } catch (e: Exception) {
            log("text2audio: espeak-ng failed: $e")
            return reply(exchange, 503, "speech synthesis unavailable", "text/plain")
        }
        // The app drops the first 22 characters (the data-URL header) and decodes the rest.
        reply(exchange, 200, "data:audio/wav;base64," + Base64.getEncoder().encodeToString(wav), "text/plain")
    }

    private fun params(exchange: HttpExchange): Map<String, String> {
        val raw = listOfNotNull(exchange.requestURI.rawQuery, String(exchange.requestBody.readBytes()))
        return raw.flatMap { it.split('&') }.filter { it.isNotEmpty() }.associate { pair ->
            val i = pair.indexOf('=')
            val key = if (i < 0) pair else pair.substring(0, i)
            val value = if (i < 0) "" else pair.substring(i + 1)
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }
    }

    private fun reply(exchange: HttpExchange, status: Int, body: String, type: String) =
        reply(exchange, status, body.toByteArray(), "$type; charset=utf-8")

    private fun reply(exchange: HttpExchange, status: Int, body: ByteArray, type: String) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
        if (body.isNotEmpty()) exchange.responseBody.use { it.write(body) }
    }

    companion object {
        /** The data file: the property jallenia.server.data, else stubs/server/ under the project. */
        @JvmStatic
        fun defaultDataFile(): File {
            System.getProperty("jallenia.server.data")?.let { return File(it) }
            var dir: File? = File("").absoluteFile
            while (dir != null) {
                val file = File(dir, "stubs/server/weather-cities.json")
                if (file.isFile) return file
                dir = dir.parentFile
            }
            return File("stubs/server/weather-cities.json")
        }

        /** The app's base-URL setting (RetrofitClient.BASE_URL_PROPERTY). */
        const val BASE_URL_PROPERTY = "jallenia.base.url"

        /** Starts a server on a free loopback port, logging to [log], and points the app's base-URL setting at it. */
        @JvmStatic
        fun startForApp(log: (String) -> Unit = { println("[backend] $it") }): BackendServer =
            BackendServer(log = log).start().also { System.setProperty(BASE_URL_PROPERTY, it.baseUrl) }

        /** Runs the server for the app: args[0] is the port (default 8080, the app's default base URL). */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = BackendServer(args.firstOrNull()?.toInt() ?: 8080).start()
            Runtime.getRuntime().addShutdownHook(Thread { server.stop() })
            Thread.currentThread().join()
        }
    }
}

/** 10000 points make one yuan. */
internal fun money(points: Int): String = String.format(Locale.ROOT, "%.2f", points / 10000.0)
