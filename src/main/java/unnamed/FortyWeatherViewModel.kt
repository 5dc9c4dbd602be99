/*
 * Fetches the forty-day trend for one place and publishes successful results through a read-only
 * LiveData; loadFortyDayTrend starts the request and fortyDayTrend is what observers watch.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.FortyDayTrendBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi

/**
 * 40日天气趋势 ViewModel
 */
class FortyWeatherViewModel : BaseViewModel<BaseRepository<*>>() {
    private val fortyDayTrendLiveData = MutableLiveData<FortyDayTrendBean>()

    fun fortyDayTrend(): LiveData<FortyDayTrendBean> = fortyDayTrendLiveData

    /**
     * Sends code as cityId, with lon and lat; only a Result.Success reaches the LiveData, so a
     * failed request leaves the last value in place.
     */
    fun loadFortyDayTrend(code: String, lon: String, lat: String) = launch({
        HashMap<String, String>().apply {
            put("cityId", code)
            put("lon", lon)
            put("lat", lat)
        }.let { execute { getApi().getFortyDayTrend(it) } }
    }, { result: Result<FortyDayTrendBean> ->
        if (result is Result.Success) {
            fortyDayTrendLiveData.value = result.data
        }
    })
}
