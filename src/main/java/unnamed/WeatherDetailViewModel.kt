/*
 * Loads a city's realtime weather detail and its two-hour minute-level rain into separate LiveData
 * for the detail page. Both requests send the same cityId/lon/lat form that params builds, run
 * through launch and execute, and publish only a Result.Success. A failed request therefore leaves
 * the last published value in place.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.MinuteRainBean
import com.jallenia.base.data.bean.WeatherCurrentDetailBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi

/**
 * 实时天气详情 ViewModel
 */
class WeatherDetailViewModel : BaseViewModel<BaseRepository<*>>() {
    private val currentDetailLiveData = MutableLiveData<WeatherCurrentDetailBean>()
    private val minuteRainLiveData = MutableLiveData<MinuteRainBean>()

    /**
     * Observers get a read-only view, and only the load methods write to it.
     */
    fun currentDetail(): LiveData<WeatherCurrentDetailBean> = currentDetailLiveData

    fun minuteRain(): LiveData<MinuteRainBean> = minuteRainLiveData

    /**
     * 实况天气
     */
    fun loadCurrent(code: String, lon: String, lat: String) = launch({
        execute { getApi().getCurrentWeatherDetail(params(code, lon, lat)) }
    }, { result: Result<WeatherCurrentDetailBean> ->
        if (result is Result.Success) {
            // Setting value directly relies on launch delivering its result on the main thread.
            // BaseViewModelTest checks that delivery.
            currentDetailLiveData.value = result.data
        }
    })

    /**
     * 两小时分钟级降水
     */
    fun loadMinuteRain(code: String, lon: String, lat: String) = launch({
        execute { getApi().getMinuteRain(params(code, lon, lat)) }
    }, { result: Result<MinuteRainBean> ->
        if (result is Result.Success) {
            minuteRainLiveData.value = result.data
        }
    })

    /**
     * The code argument is sent as cityId. For example, params("c1", "116.4", "39.9") gives
     * {cityId=c1, lon=116.4, lat=39.9}.
     */
    private fun params(code: String, lon: String, lat: String) = HashMap<String, String>().apply {
        put("cityId", code)
        put("lon", lon)
        put("lat", lat)
    }
}
