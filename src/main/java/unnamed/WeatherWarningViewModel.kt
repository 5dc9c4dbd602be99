/*
 * Fetches the weather warnings for a city code and position, and publishes them to the warning
 * page through a nullable LiveData. The form is built inline with the same cityId/lon/lat keys the
 * other weather requests use.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.WeatherWarningBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi

/**
 * 天气预警 ViewModel
 */
class WeatherWarningViewModel : BaseViewModel<BaseRepository<*>>() {
    private val warningsLiveData = MutableLiveData<WeatherWarningBean?>()

    fun warnings(): LiveData<WeatherWarningBean?> = warningsLiveData

    fun loadWarnings(code: String, lon: String, lat: String) = launch({
        HashMap<String, String>().apply {
            put("cityId", code)
            put("lon", lon)
            put("lat", lat)
        }.let { execute { getApi().getWeatherWarning(it) } }
    }, { result: Result<WeatherWarningBean> ->
        if (result is Result.Success) {
            // Only a success is published, so after a failure observers keep the warnings they
            // already had.
            warningsLiveData.value = result.data
        }
    })
}
