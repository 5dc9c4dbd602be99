/*
 * Fetches current weather and hourly air quality for a city and coordinates, and publishes each
 * successful result into its LiveData. Each public fetch passes `launch` two lambdas: the first
 * builds a cityId/lon/lat query map and runs the API call through `execute`, and the second
 * receives the `Result`. Non-success results are dropped, so observers keep the previous value.
 * For hourly data, the max and min temperatures come from sorting a copy of the hour list in place
 * with the two comparators. They then become chart bounds with a 2-degree margin on the bean
 * before it is published.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.AirQualityHourBean
import com.jallenia.base.data.bean.ReceiveGoldData
import com.jallenia.base.data.bean.WeatherCurrentDetailBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi

/**
 * @describe：空气质量分析 ViewModel
 */
class AirQualityViewModel : BaseViewModel<BaseRepository<*>>() {
    private val currentWeatherLiveData: MutableLiveData<WeatherCurrentDetailBean> = MutableLiveData()
    private val airQualityLiveData: MutableLiveData<AirQualityHourBean> = MutableLiveData()
    private val receiveGoldLiveData: MutableLiveData<ReceiveGoldData> = MutableLiveData()

    // 计算最高气温（降序排序取数组首位）
    private fun getMaxTemperature(hourTemper: MutableList<AirQualityHourBean.ListBean>): Int {
        // An empty list yields a fallback maximum of 20.
        return if (hourTemper.isNullOrEmpty()) {
            20
        } else {
            if (hourTemper.size > 1) {
                // The sort is in place and reorders the caller's list, which is why
                // `getAirQualityHour` passes a copy.
                hourTemper.sortWith(TemperatureDescComparator())
            }
            // The value is converted to Double and truncated toward zero, so 23.7 gives 23 and
            // -3.7 gives -3.
            hourTemper[0].temperature.toDouble().toInt()
        }
    }

    // 计算最低气温（升序排序取数组首位）
    private fun getMinTemperature(hourTemper: MutableList<AirQualityHourBean.ListBean>): Int {
        // An empty list yields a fallback minimum of -20.
        return if (hourTemper.isNullOrEmpty()) {
            -20
        } else {
            if (hourTemper.size > 1) {
                // This re-sorts the same list the max step already sorted descending, so the
                // lowest reading moves to index 0.
                hourTemper.sortWith(TemperatureAscComparator())
            }
            hourTemper[0].temperature.toDouble().toInt()
        }
    }

    /**
     * 获取空气质量（含温度趋势） 数据接口
     */
    val mAirQualityLiveData: MutableLiveData<AirQualityHourBean> get() = airQualityLiveData

    /**
     * 获取实况天气信息
     */
    fun getRealTimeInfo(cityId: String, lon: String, lat: String) = launch({
        HashMap<String, String>().apply {
            put("cityId", cityId)
            put("lon", lon)
            put("lat", lat)
        }.let { execute { getApi().getCurrentWeatherDetail(it) } }
    },{ weatherResult:Result<WeatherCurrentDetailBean> ->
        if (weatherResult is Result.Success) {
            // Only a Success updates the LiveData; any other Result leaves it unchanged.
            currentWeatherLiveData.value = weatherResult.data
        }
    })

    /**
     * 获取实况天气信息 数据接口
     */
    val mRealTimeInfoLiveData: MutableLiveData<WeatherCurrentDetailBean> get() = currentWeatherLiveData

    fun getAirQualityHour(cityId: String, lon: String, lat: String) = launch({
        HashMap<String, String>().apply {
            put("cityId", cityId)
            put("lon", lon)
            put("lat", lat)
        }.let { execute { getApi().getAirQualityHour(it) } }
    },{ result:Result<AirQualityHourBean> ->
        if (result is Result.Success) {
            val data = result.data
            // 处理温度趋势数据
            val listBeanList = mutableListOf<AirQualityHourBean.ListBean>()
            // Copying keeps `data.list` in the order it was received, since both temperature
            // helpers sort their argument in place.
            listBeanList.addAll(data.list)

            // 获取最高温度
            val maxTemperature = getMaxTemperature(listBeanList)

            // 获取最低温度
            val minTemperature = getMinTemperature(listBeanList)
            data.apply {
                // The top and bottom pairs get the same padded range. For example, a max of 30 and
                // a min of 18 give maxTop = maxBottom = 32 and minTop = minBottom = 16.
                maxTop = maxTemperature + 2
                minTop = minTemperature - 2
                maxBottom = maxTemperature + 2
                minBottom = minTemperature - 2
            }
            // The bean is published only after its bounds are set, so observers never see unset
            // margins.
            airQualityLiveData.value = data
        }
    })

    //小时温度排序-降序
    class TemperatureDescComparator : Comparator<AirQualityHourBean.ListBean> {
        override fun compare(vo1: AirQualityHourBean.ListBean, vo2: AirQualityHourBean.ListBean): Int {
            // Arguments are swapped for descending order. Temperatures compare after truncation,
            // so 23.2 and 23.9 count as equal.
            return vo2.temperature.toDouble().toInt().compareTo(vo1.temperature.toDouble().toInt())
        }
    }

    //小时温度排序-升序
    class TemperatureAscComparator : Comparator<AirQualityHourBean.ListBean> {
        override fun compare(vo1: AirQualityHourBean.ListBean, vo2: AirQualityHourBean.ListBean): Int {
            return vo1.temperature.toDouble().toInt().compareTo(vo2.temperature.toDouble().toInt())
        }
    }
}
