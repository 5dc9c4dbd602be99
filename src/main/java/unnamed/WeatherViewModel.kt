package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.config.PointInfoHelper
import com.jallenia.base.data.bean.FortyDayTrendBean
import com.jallenia.base.data.bean.ReceiveGoldData
import com.jallenia.base.data.bean.TaskCenterData
import com.jallenia.base.data.bean.WeatherDailyBeanV2
import com.jallenia.base.data.model.LunarDate
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute
import com.nlf.calendar.Lunar
import org.greenrobot.eventbus.EventBus

/**
 * The 15-day page: the day strip (weatherDaily), the chosen day in detail with its almanac, the
 * 40-day summary, and the gold of the "scroll to see the weather change" task, paid once.
 */
class WeatherViewModel : BaseViewModel<BaseRepository<*>>() {
    private val weatherDaily = MutableLiveData<WeatherDailyBeanV2>()
    private val currentDayWeather = MutableLiveData<WeatherDailyBeanV2.ItemWeatherDailyBeanV2>()
    private val lunarDate = MutableLiveData<LunarDate>()
    private val fortyDayTrend = MutableLiveData<FortyDayTrendBean>()

    private var hasPointTask = false
    private var taskShown = false
    private var goldReceived = false
    private var goldParams = TaskCenterData.PointDailyTask()

    fun getWeatherDaily(): MutableLiveData<WeatherDailyBeanV2> = weatherDaily

    fun getCurrentDayWeather(): LiveData<WeatherDailyBeanV2.ItemWeatherDailyBeanV2> = currentDayWeather

    fun getLunarDate(): LiveData<LunarDate> = lunarDate

    fun getFortyDayTrend(): MutableLiveData<FortyDayTrendBean> = fortyDayTrend

    /**
     * Loads day [dayIndex] of the strip (1 is today) in detail: it takes that day's place in the
     * strip's list and becomes the current day; its almanac follows.
     */
    fun loadDayWeather(cityId: String, lon: String, lat: String, dayIndex: Int) {
        launch({
            val map = HashMap<String, String>()
            map["cityId"] = cityId
            map["lon"] = lon
            map["lat"] = lat
            map["dayIndex"] = dayIndex.toString()
            execute { api.getDayWeather(map) }
        }, { result ->
            if (result is Result.Success) {
                val day = result.data
                // The trend chart is drawn between the day's hourly extremes, 2 degrees apart.
                day.futureWeatherList.maxOfOrNull { it.temperature }?.let { day.maxTop = it + 2 }
                day.futureWeatherList.minOfOrNull { it.temperature }?.let { day.minTop = it - 2 }
                weatherDaily.value?.weatherDailyList?.let { days ->
                    if (dayIndex in days.indices) days[dayIndex] = day
                }
                currentDayWeather.value = day
                if (day.date.isNotEmpty()) {
                    lunarDate.value = YiJiProvider.convert(Lunar.fromDate(DateHelper.parseDate(day.date)))
                }
            }
        })
    }

    /** True until the gold has been paid, as long as the task (if any) is not yet complete. */
    fun canReceiveGold(): Boolean =
        !goldReceived && (!hasPointTask || goldParams.completeNumber < goldParams.total)

    fun hasPointTask(): Boolean = hasPointTask

    fun setHasPointTask(hasPointTask: Boolean) {
        this.hasPointTask = hasPointTask
    }

    /** Whether the task's guide has been shown on this page. */
    fun setTaskShown(shown: Boolean) {
        taskShown = shown
    }

    /** The task this page completes; its type is what receiveGold claims. */
    fun setPointTask(task: TaskCenterData.PointDailyTask) {
        goldParams = task
        hasPointTask = true
    }

    fun getGoldParams(): TaskCenterData.PointDailyTask = goldParams

    /** Claims the daily task of [params]' type; paid once, the totals and the task centre follow. */
    fun receiveGold(params: TaskCenterData.PointDailyTask, onSuccess: (ReceiveGoldData) -> Unit) {
        goldReceived = true
        launch({
            val map = HashMap<String, String>()
            map["dailyType"] = params.type.toString()
            execute { api.receiveDailyTaskPoint(map) }
        }, { result ->
            if (result is Result.Success) {
                params.completeNumber += 1
                PointInfoHelper.pointInfo.money = result.data.money
                PointInfoHelper.pointInfo.point = result.data.point
                PointInfoHelper.pointInfo.todayPoint += result.data.receivePoint
                EventBus.getDefault().post(TaskRefreshEvent())
                onSuccess(result.data)
            }
        })
    }

    /** Claims the double of a reward, by its secret. */
    fun receiveDoubleGold(doublePointSecret: String, onSuccess: (ReceiveGoldData) -> Unit) {
        launch({
            val map = HashMap<String, String>()
            map["doublePointSecret"] = doublePointSecret
            execute { api.receiveDoublePoint(map) }
        }, { result ->
            if (result is Result.Success) {
                PointInfoHelper.pointInfo.money = result.data.money
                PointInfoHelper.pointInfo.point = result.data.point
                PointInfoHelper.pointInfo.todayPoint += result.data.receivePoint
                onSuccess(result.data)
            }
        })
    }
}
