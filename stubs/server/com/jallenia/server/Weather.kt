/*
 * Part of the replacement backend (see BackendServer): weather from weather-cities.json. A request
 * is answered for the city of its id (or of the same prefecture, the id's first four digits), else
 * for the city nearest to its lon/lat; days are dated from today. Sky conditions go out as their
 * code (skycon) and as their index in SKYCONS (skyconNum); AQI levels (aqiEnum) are 1..6.
 */
package com.jallenia.server

import com.google.gson.Gson
import java.io.File
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.math.PI
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

internal class City(
    val id: Int, val name: String, val parent: String, val lon: Double, val lat: Double, val pressure: Int,
    val monthly: List<List<Int>>, val days: List<DayData>
)

internal class DayData(
    val am: String, val pm: String, val dMin: Int, val dMax: Int, val aqi: Int, val wind: Int, val dir: String, val hum: Int
)

internal class WeatherData(val cities: List<City>) {
    companion object {
        fun load(file: File): WeatherData = Gson().fromJson(file.readText(), WeatherData::class.java)
    }
}

/** One city's weather on one date. */
internal class Day(val date: LocalDate, val am: String, val pm: String, val min: Int, val max: Int, val data: DayData)

internal class Weather(private val data: WeatherData) {

    /**
     * The city of [id] (or of its prefecture), else the nearest to [lon]/[lat]; a place known only by
     * an id of another prefecture gets its province's city, or the first city.
     */
    fun city(id: Int?, lon: Double?, lat: Double?): City? {
        data.cities.firstOrNull { it.id == id }?.let { return it }
        if (id != null) data.cities.firstOrNull { it.id / 100 == id / 100 }?.let { return it }
        if (lon == null || lat == null) {
            if (id == null) return null
            return data.cities.firstOrNull { it.id / 10000 == id / 10000 } ?: data.cities.first()
        }
        return data.cities.minByOrNull { distance(it.lon, it.lat, lon, lat) }
    }

    fun day(city: City, date: LocalDate): Day {
        val d = city.days[Math.floorMod(date.toEpochDay(), city.days.size.toLong()).toInt()]
        val (meanMin, meanMax) = city.monthly[date.monthValue - 1]
        val min = meanMin + d.dMin
        val max = maxOf(meanMax + d.dMax, min + 1)
        return Day(date, sky(d.am, max), sky(d.pm, max), min, max, d)
    }

    fun home(city: City, now: LocalDateTime): Map<String, Any> {
        val today = day(city, now.toLocalDate())
        return mapOf(
            "realtimeData" to mapOf(
                "temperature" to temperatureAt(city, now).roundToInt().toString(),
                "skycon" to skyconAt(city, now),
                "skyconDescription" to "今天${skyText(today.am, today.pm)}，${today.min}~${today.max}℃",
                "aqiEnum" to aqiLevel(aqiAt(today, now.hour)),
                "windSpeed" to today.data.wind,
                "windDirection" to today.data.dir,
                "humidity" to "${today.data.hum}%",
                "alertShortTitle" to alert(today),
                "lifeList" to LIFE_KEYS.map { key ->
                    val (title, brief) = lifeIndex(key, today)
                    mapOf("title" to title, "brief" to brief, "isWebPage" to false)
                }
            ),
            "weatherDailyList" to (-1L..14L).map { daily(day(city, now.toLocalDate().plusDays(it))) },
            "hourlyList" to (0L..23L).map { hour ->
                val time = now.withMinute(0).plusHours(hour)
                mapOf(
                    "time" to time.format(HOUR), "skyconNum" to SKYCONS.indexOf(skyconAt(city, time)),
                    "temperature" to temperatureAt(city, time).roundToInt()
                )
            }
        )
    }

    /** The forty days from today: days 2° colder or warmer than the day before, wet days, the mean. */
    fun fortyDays(city: City, today: LocalDate): Map<String, Int> {
        val days = (0L..40L).map { day(city, today.plusDays(it - 1)) }
        val means = days.map { (it.min + it.max) / 2.0 }
        val changes = (1..40).map { means[it] - means[it - 1] }
        return mapOf(
            "dropTempDay" to changes.count { it <= -2 },
            "upTempDay" to changes.count { it >= 2 },
            "rainDay" to days.drop(1).count { wet(it.am) || wet(it.pm) },
            "avgTemp" to means.drop(1).average().roundToInt()
        )
    }

    /** One day of the daily list in detail, with its 24 hours: [dayIndex] 1 is today, 0 yesterday. */
    fun dayDetail(city: City, today: LocalDate, dayIndex: Int): Map<String, Any> {
        val day = day(city, today.plusDays(dayIndex - 1L))
        val (rise, set) = sunTimes(city, day.date)
        return daily(day) + mapOf(
            "airQualityNum" to day.data.aqi,
            "maxWind" to day.data.wind,
            "minWind" to maxOf(day.data.wind - 1, 0),
            "windDescNum" to WIND_DIRECTIONS.indexOf(day.data.dir),
            "humidity" to day.data.hum.toString(),
            "ultraviolet" to lifeIndex("uv", day).second,
            "pressure" to city.pressure.toString(),
            "visibility" to visibility(day.am).removeSuffix("km"),
            "sunRise" to clock(rise),
            "sunSet" to clock(set),
            "futureWeatherList" to (0L..23L).map { hour ->
                val time = day.date.atStartOfDay().plusHours(hour)
                mapOf(
                    "time" to time.format(HOUR), "skyconNum" to SKYCONS.indexOf(skyconAt(city, time)),
                    "temperature" to temperatureAt(city, time).roundToInt()
                )
            }
        )
    }

    fun sun(city: City, date: LocalDate): Map<String, String> {
        val (rise, set) = sunTimes(city, date)
        return mapOf("sunrise" to clock(rise), "sunset" to clock(set))
    }

    fun todaySkycon(city: City, date: LocalDate): Map<String, Any> {
        val day = day(city, date)
        return mapOf("skyconNum" to SKYCONS.indexOf(day.am), "maxTemperature" to day.max, "minTemperature" to day.min)
    }

    fun current(city: City, now: LocalDateTime): Map<String, Any> {
        val today = day(city, now.toLocalDate())
        val temp = temperatureAt(city, now)
        val aqi = aqiAt(today, now.hour)
        val pollutants = POLLUTANTS.mapValues { (_, scale) -> concentration(aqi * scale.first, scale.second) }
        return mapOf(
            "temp" to temp.roundToInt().toString(),
            "skycon" to skyconAt(city, now),
            "updateTime" to now.format(HOUR),
            "windDirection" to today.data.dir,
            "windSpeed" to today.data.wind,
            "apparenTemp" to apparentTemperature(temp, today.data.hum, windSpeed(today.data.wind)).roundToInt().toString(),
            "humidity" to "${today.data.hum}%",
            "ultraviolet" to lifeIndex("uv", today).second,
            "pressure" to "${city.pressure}hPa",
            "visibility" to visibility(skyconAt(city, now)),
            "aqi" to aqi.toString(),
            "aqiEnum" to aqiLevel(aqi),
            "aqiSuggestDesc" to AQI_SUGGESTIONS[aqiLevel(aqi) - 1],
            "pm25" to pollutants.getValue("pm25").roundToInt().toString(),
            "pm10" to pollutants.getValue("pm10").roundToInt().toString(),
            "so2" to pollutants.getValue("so2").roundToInt().toString(),
            "no2" to pollutants.getValue("no2").roundToInt().toString(),
            "co" to String.format(Locale.ROOT, "%.1f", pollutants.getValue("co")),
            "o3" to pollutants.getValue("o3").roundToInt().toString()
        )
    }

    /** One city's side of the city comparison: today's range, the sky and air now, humidity and UV. */
    fun compare(city: City, now: LocalDateTime): Map<String, Any> {
        val today = day(city, now.toLocalDate())
        return mapOf(
            "address" to city.name,
            "minTemperature" to today.min,
            "maxTemperature" to today.max,
            "skyCon" to skyconAt(city, now),
            "airQualityDesc" to listOf("优", "良", "轻度污染", "中度污染", "重度污染", "严重污染")[aqiLevel(aqiAt(today, now.hour)) - 1],
            "humidity" to "${today.data.hum}%",
            "ultraviolet" to lifeIndex("uv", today).second
        )
    }

    /** The next two hours, a minute each: rain (mm/h) where the sky of that minute is wet. */
    fun minuteRain(city: City, now: LocalDateTime): Map<String, Any> {
        val rain = (0L until 120L).map { minute ->
            val sky = skyconAt(city, now.plusMinutes(minute))
            if (wet(sky)) RAIN_RATE.getValue(sky.substringBefore('_')) * (1 + 0.3 * sin(minute / 10.0)) else 0.0
        }
        val first = rain.indexOfFirst { it > 0 }
        val description = when {
            first < 0 -> "未来两小时不会下雨"
            first == 0 -> "正在下雨，未来两小时${if (rain.last() > 0) "雨一直下" else "雨会停"}"
            else -> "${first}分钟后开始下雨"
        }
        return mapOf("description" to description, "precipitation2h" to rain)
    }

    /** Today's warning, if the day's weather calls for one. */
    fun warnings(city: City, now: LocalDateTime): Map<String, Any> {
        val today = day(city, now.toLocalDate())
        val title = alert(today)
        val list = if (title.isEmpty()) emptyList() else listOf(mapOf(
            "title" to "${city.name}气象台发布$title",
            "publishTime" to now.toLocalDate().atTime(6, 0).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")),
            "description" to "预计今天${skyText(today.am, today.pm)}，${today.min}~${today.max}℃，${today.data.dir}${today.data.wind}级，请注意防范。"
        ))
        return mapOf("list" to list)
    }

    /** One life index in detail, with yesterday's and tomorrow's weather and the other indices. */
    fun lifeDetail(city: City, key: String, now: LocalDateTime): Map<String, Any> {
        val today = day(city, now.toLocalDate())
        val (title, brief) = lifeIndex(key, today)
        val yesterday = day(city, today.date.minusDays(1))
        val tomorrow = day(city, today.date.plusDays(1))
        return mapOf(
            "cityName" to city.name, "title" to title, "brief" to brief,
            "detail" to "今天${skyText(today.am, today.pm)}，${today.min}~${today.max}℃，湿度${today.data.hum}%，$title$brief。",
            "tips" to "$title：$brief", "showYtWeather" to 1,
            "ySkycon" to yesterday.pm, "ySkyconDesc" to skyText(yesterday.am, yesterday.pm), "yTemp" to "${yesterday.min}~${yesterday.max}℃",
            "tSkycon" to tomorrow.pm, "tSkyconDesc" to skyText(tomorrow.am, tomorrow.pm), "tTemp" to "${tomorrow.min}~${tomorrow.max}℃",
            "indexList" to LIFE_KEYS.filter { it != key }.map { other ->
                lifeIndex(other, today).let { (t, b) -> mapOf("title" to t, "brief" to b, "isWebPage" to false) }
            }
        )
    }

    fun airQualityHours(city: City, now: LocalDateTime): Map<String, Any> = mapOf(
        "list" to (0L..23L).map { hour ->
            val time = now.withMinute(0).plusHours(hour)
            mapOf(
                "time" to time.format(HOUR), "aqi" to aqiAt(day(city, time.toLocalDate()), time.hour),
                "temperature" to temperatureAt(city, time).roundToInt().toString()
            )
        }
    )

    /** The life web pages: today's indices of the first city. */
    fun lifePage(now: LocalDateTime): String {
        val city = data.cities.first()
        val today = day(city, now.toLocalDate())
        val rows = LIFE_KEYS.joinToString("") { key ->
            lifeIndex(key, today).let { (title, brief) -> "<li>$title：$brief</li>" }
        }
        return "<html><head><meta charset=\"utf-8\"><title>生活指数</title></head><body>" +
            "<h3>${city.name} ${today.date} 生活指数</h3><ul>$rows</ul></body></html>"
    }

    private fun daily(day: Day) = mapOf(
        "date" to day.date.toString(),
        "morningSkyconNum" to SKYCONS.indexOf(day.am),
        "afternoonSkyconNum" to SKYCONS.indexOf(day.pm),
        "minTemperature" to day.min,
        "maxTemperature" to day.max,
        "airQuality" to aqiLevel(day.data.aqi)
    )

    /** Lowest at 05:00, highest at 14:00, on a cosine between them. */
    private fun temperatureAt(city: City, time: LocalDateTime): Double {
        val today = day(city, time.toLocalDate())
        val hour = time.hour + time.minute / 60.0
        val (from, to, part) = when {
            hour < 5 -> Triple(day(city, time.toLocalDate().minusDays(1)).max, today.min, (hour + 10) / 15)
            hour <= 14 -> Triple(today.min, today.max, (hour - 5) / 9)
            else -> Triple(today.max, day(city, time.toLocalDate().plusDays(1)).min, (hour - 14) / 15)
        }
        return from + (to - from) * (1 - cos(PI * part)) / 2
    }

    /** The morning sky until noon, the afternoon sky after; clear and partly cloudy skies turn to night outside daylight. */
    private fun skyconAt(city: City, time: LocalDateTime): String {
        val day = day(city, time.toLocalDate())
        val (rise, set) = sunTimes(city, time.toLocalDate())
        val minute = time.hour * 60 + time.minute
        val sky = if (minute < 12 * 60) day.am else day.pm
        return if (minute in rise.toInt()..set.toInt()) sky else sky.replace("_DAY", "_NIGHT")
    }

    private fun aqiAt(day: Day, hour: Int) = (day.data.aqi * (1 + 0.15 * cos(2 * PI * (hour - 8) / 24))).roundToInt()

    private fun alert(day: Day): String {
        val skies = listOf(day.am, day.pm)
        return when {
            skies.any { it == "HEAVY_RAIN" || it == "STORM_RAIN" } -> "暴雨预警"
            skies.any { it == "HEAVY_SNOW" || it == "STORM_SNOW" } -> "暴雪预警"
            day.max >= 35 -> "高温预警"
            day.data.wind >= 6 -> "大风预警"
            day.data.aqi > 200 -> "重污染天气预警"
            day.am == "FOG" -> "大雾预警"
            else -> ""
        }
    }

    /** The life indices, by the app's keys: title and brief. */
    private fun lifeIndex(key: String, day: Day): Pair<String, String> {
        val rain = wet(day.am) || wet(day.pm)
        val heavy = listOf(day.am, day.pm).any { it.startsWith("HEAVY") || it.startsWith("STORM") }
        val clear = day.am.startsWith("CLEAR") && day.pm.startsWith("CLEAR")
        val mean = (day.min + day.max) / 2
        return when (key) {
            "airing" -> "晾晒" to when { rain -> "不宜"; day.data.hum > 80 -> "较不宜"; clear -> "极适宜"; else -> "适宜" }
            "umbrella" -> "带伞" to if (rain) "带伞" else "不带伞"
            "travel" -> "旅游" to when { heavy || day.data.aqi > 200 -> "不适宜"; rain -> "较适宜"; else -> "适宜" }
            "fishing" -> "钓鱼" to if (rain || day.data.wind >= 5) "不宜" else "适宜"
            "dressing" -> "穿衣" to when {
                mean >= 28 -> "炎热"; mean >= 23 -> "热"; mean >= 18 -> "舒适"; mean >= 13 -> "较舒适"
                mean >= 5 -> "较冷"; mean >= -5 -> "冷"; else -> "寒冷"
            }
            "uv" -> "紫外线" to when { clear && day.max >= 25 -> "强"; clear -> "中等"; rain -> "最弱"; else -> "弱" }
            "flu" -> "感冒" to when { day.max - day.min >= 10 || mean < 5 -> "易发"; mean < 12 -> "较易发"; else -> "少发" }
            else -> "晨练" to when { rain || day.data.aqi > 150 || day.data.wind >= 5 -> "不宜"; day.min < 0 -> "较不宜"; else -> "适宜" }
        }
    }

    /** Sunrise and sunset in minutes of the day, China time (NOAA's approximation). */
    private fun sunTimes(city: City, date: LocalDate): Pair<Double, Double> {
        val g = 2 * PI / 365 * (date.dayOfYear - 1)
        val eqTime = 229.18 * (0.000075 + 0.001868 * cos(g) - 0.032077 * sin(g) - 0.014615 * cos(2 * g) - 0.040849 * sin(2 * g))
        val decl = 0.006918 - 0.399912 * cos(g) + 0.070257 * sin(g) - 0.006758 * cos(2 * g) +
            0.000907 * sin(2 * g) - 0.002697 * cos(3 * g) + 0.00148 * sin(3 * g)
        val lat = Math.toRadians(city.lat)
        val ha = Math.toDegrees(acos(cos(Math.toRadians(90.833)) / (cos(lat) * cos(decl)) - tan(lat) * tan(decl)))
        val noon = 720 - 4 * city.lon - eqTime + 8 * 60
        return (noon - 4 * ha) to (noon + 4 * ha)
    }

    companion object {
        val SKYCONS = listOf(
            "CLEAR_DAY", "CLEAR_NIGHT", "PARTLY_CLOUDY_DAY", "PARTLY_CLOUDY_NIGHT", "CLOUDY",
            "LIGHT_HAZE", "MODERATE_HAZE", "HEAVY_HAZE", "LIGHT_RAIN", "MODERATE_RAIN", "HEAVY_RAIN", "STORM_RAIN",
            "FOG", "LIGHT_SNOW", "MODERATE_SNOW", "HEAVY_SNOW", "STORM_SNOW", "DUST", "SAND", "WIND"
        )
        private val SKY_TEXT = listOf(
            "晴", "晴", "多云", "多云", "阴", "轻度雾霾", "中度雾霾", "重度雾霾", "小雨", "中雨", "大雨", "暴雨",
            "雾", "小雪", "中雪", "大雪", "暴雪", "浮尘", "沙尘", "大风"
        )
        private val WIND_DIRECTIONS = listOf("北风", "东北风", "东风", "东南风", "南风", "西南风", "西风", "西北风")
        private val RAIN_RATE = mapOf("LIGHT" to 1.0, "MODERATE" to 5.0, "HEAVY" to 15.0, "STORM" to 30.0)
        val LIFE_KEYS = listOf("airing", "umbrella", "travel", "fishing", "dressing", "uv", "flu", "morningSport")
        private val AQI_SUGGESTIONS = listOf(
            "空气很好，可以外出活动", "空气良好，极少数敏感人群应减少户外活动", "敏感人群应减少长时间户外活动",
            "儿童、老人应减少户外活动", "应停止户外运动，一般人群减少户外活动", "应避免户外活动，关闭门窗"
        )
        /** Share of the AQI each pollutant stands for, and its concentration at IAQI 0,50,100,150,200,300,400,500. */
        private val POLLUTANTS = mapOf(
            "pm25" to (1.0 to listOf(0.0, 35.0, 75.0, 115.0, 150.0, 250.0, 350.0, 500.0)),
            "pm10" to (0.8 to listOf(0.0, 50.0, 150.0, 250.0, 350.0, 420.0, 500.0, 600.0)),
            "so2" to (0.3 to listOf(0.0, 50.0, 150.0, 475.0, 800.0, 1600.0, 2100.0, 2620.0)),
            "no2" to (0.6 to listOf(0.0, 40.0, 80.0, 180.0, 280.0, 565.0, 750.0, 940.0)),
            "co" to (0.4 to listOf(0.0, 2.0, 4.0, 14.0, 24.0, 36.0, 48.0, 60.0)),
            "o3" to (0.5 to listOf(0.0, 160.0, 200.0, 300.0, 400.0, 800.0, 1000.0, 1200.0))
        )
        private val IAQI = listOf(0.0, 50.0, 100.0, 150.0, 200.0, 300.0, 400.0, 500.0)
        private val HOUR: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:00")

        fun aqiLevel(aqi: Int) = when {
            aqi <= 50 -> 1; aqi <= 100 -> 2; aqi <= 150 -> 3; aqi <= 200 -> 4; aqi <= 300 -> 5; else -> 6
        }

        private fun concentration(iaqi: Double, points: List<Double>): Double {
            val i = (1 until IAQI.size).firstOrNull { iaqi <= IAQI[it] } ?: (IAQI.size - 1)
            return points[i - 1] + (points[i] - points[i - 1]) * (iaqi - IAQI[i - 1]) / (IAQI[i] - IAQI[i - 1])
        }

        /** Rain turns to snow on days that stay at 2℃ or below. */
        private fun sky(code: String, max: Int) = if (max <= 2 && code.endsWith("_RAIN")) code.replace("_RAIN", "_SNOW") else code

        private fun wet(code: String) = code.endsWith("_RAIN") || code.endsWith("_SNOW")

        private fun skyText(am: String, pm: String): String {
            val a = SKY_TEXT[SKYCONS.indexOf(am)]
            val p = SKY_TEXT[SKYCONS.indexOf(pm)]
            return if (a == p) a else "${a}转$p"
        }

        /** Mid-range km/h of a Beaufort force. */
        private fun windSpeed(force: Int) = listOf(1, 3, 9, 16, 24, 34, 44, 56, 68, 81, 95, 110, 125)[force.coerceIn(0, 12)]

        /** Steadman's apparent temperature. */
        private fun apparentTemperature(t: Double, humidity: Int, kmh: Int): Double {
            val vapour = humidity / 100.0 * 6.105 * exp(17.27 * t / (237.7 + t))
            return t + 0.33 * vapour - 0.70 * kmh / 3.6 - 4.00
        }

        private fun visibility(sky: String) = when {
            sky == "FOG" -> "0.8km"
            sky == "HEAVY_HAZE" || sky == "SAND" -> "1.5km"
            sky.endsWith("_HAZE") || sky == "DUST" -> "4km"
            wet(sky) -> "8km"
            else -> "20km"
        }

        private fun clock(minutes: Double) = "%02d:%02d".format(minutes.toInt() / 60, minutes.toInt() % 60)

        private fun distance(lon1: Double, lat1: Double, lon2: Double, lat2: Double): Double {
            val x = Math.toRadians(lon2 - lon1) * cos(Math.toRadians((lat1 + lat2) / 2))
            val y = Math.toRadians(lat2 - lat1)
            return sqrt(x * x + y * y)
        }
    }
}
