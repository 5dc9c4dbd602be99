package unnamed

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.csxc.safeweather.R

/**
 * Sky conditions and air quality as the weather answers give them: a sky is a skycon code
 * ("CLEAR_DAY") or its number (its index in [Skycon]); air quality is a level (aqiEnum, 1 优 …
 * 6 严重污染) or an index (AQI) whose level follows the national bands.
 */
object AqiLevel {

    enum class Skycon(val text: String, @DrawableRes val iconRes: Int) {
        CLEAR_DAY("晴", R.drawable.skycon_clear),
        CLEAR_NIGHT("晴", R.drawable.skycon_clear),
        PARTLY_CLOUDY_DAY("多云", R.drawable.skycon_cloudy),
        PARTLY_CLOUDY_NIGHT("多云", R.drawable.skycon_cloudy),
        CLOUDY("阴", R.drawable.skycon_cloudy),
        LIGHT_HAZE("轻度雾霾", R.drawable.skycon_haze),
        MODERATE_HAZE("中度雾霾", R.drawable.skycon_haze),
        HEAVY_HAZE("重度雾霾", R.drawable.skycon_haze),
        LIGHT_RAIN("小雨", R.drawable.skycon_rain),
        MODERATE_RAIN("中雨", R.drawable.skycon_rain),
        HEAVY_RAIN("大雨", R.drawable.skycon_rain),
        STORM_RAIN("暴雨", R.drawable.skycon_rain),
        FOG("雾", R.drawable.skycon_haze),
        LIGHT_SNOW("小雪", R.drawable.skycon_snow),
        MODERATE_SNOW("中雪", R.drawable.skycon_snow),
        HEAVY_SNOW("大雪", R.drawable.skycon_snow),
        STORM_SNOW("暴雪", R.drawable.skycon_snow),
        DUST("浮尘", R.drawable.skycon_haze),
        SAND("沙尘", R.drawable.skycon_haze),
        WIND("大风", R.drawable.skycon_wind)
    }

    private val AQI_TEXTS = arrayOf("优", "良", "轻度污染", "中度污染", "重度污染", "严重污染")
    private val AQI_BACKGROUNDS = intArrayOf(
        R.drawable.aqi_level_1, R.drawable.aqi_level_2, R.drawable.aqi_level_3,
        R.drawable.aqi_level_4, R.drawable.aqi_level_5, R.drawable.aqi_level_6
    )
    private val WIND_DIRECTIONS = arrayOf("北风", "东北风", "东风", "东南风", "南风", "西南风", "西风", "西北风")

    /** An unknown code counts as clear. */
    fun fromSkyCon(skycon: String?): Skycon = Skycon.values().firstOrNull { it.name == skycon } ?: Skycon.CLEAR_DAY

    /** An unknown number counts as clear. */
    fun getSkycon(skyconNum: Int): Skycon = Skycon.values().getOrElse(skyconNum) { Skycon.CLEAR_DAY }

    fun toSkycon(skyconNum: Int): String = getSkycon(skyconNum).name

    fun getSkyconText(skycon: String?): String = fromSkyCon(skycon).text

    fun getSkyconTextByNum(skyconNum: Int): String = getSkycon(skyconNum).text

    fun setWeatherIcon(imageView: ImageView, skycon: String?) {
        imageView.setImageResource(fromSkyCon(skycon).iconRes)
    }

    /** The level (aqiEnum) of an AQI: 0-50 优, 51-100 良, 101-150, 151-200, 201-300, above 300. */
    fun getAqiLevel(aqi: Int): Int = when {
        aqi <= 50 -> 1
        aqi <= 100 -> 2
        aqi <= 150 -> 3
        aqi <= 200 -> 4
        aqi <= 300 -> 5
        else -> 6
    }

    /** The text of a level; empty for a level outside 1..6. */
    fun getAqiText(aqiEnum: Int): String = AQI_TEXTS.getOrElse(aqiEnum - 1) { "" }

    /** The colour of a level, for a label's background or an icon. */
    @DrawableRes
    fun getAqiBackground(aqiEnum: Int): Int = AQI_BACKGROUNDS[aqiEnum.coerceIn(1, 6) - 1]

    /** The direction as text, from its number (0 北 … 7 西北, clockwise). */
    fun getWindDesc(windDescNum: Int): String = WIND_DIRECTIONS[Math.floorMod(windDescNum, 8)]

    /** A direction given in degrees becomes its text; a direction given as text stays as it is. */
    fun windDirectionText(windDirection: String): String =
        windDirection.toDoubleOrNull()?.let { getWindDesc(((it + 22.5) / 45).toInt()) } ?: windDirection

    /** The home page's top picture: the day one from 6:00 to 18:00, the night one otherwise. */
    fun loadTopBackground(imageView: ImageView) {
        val hour = java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY)
        imageView.setImageResource(if (hour in 6 until 18) R.drawable.bg_top_weather else R.drawable.bg_top_weather_night)
    }
}
