/*
 * Loads and publishes home-screen weather for a saved address, and handles the reward and
 * navigation actions around it. loadWeatherForAddress first shows any cached HomeWeatherTotalData
 * for the area. It then reloads from the network when there is no cache, the cache is older than
 * four hours, or a refresh is asked for: getPlaceById resolves the place,
 * getHomeWeatherInfoAndFortyDayTrend fetches weather, forty-day trend and optional sun data, and
 * updateSavedAddress writes the refreshed address back to the saved list. weatherData is the
 * shared state: the loaders set it, and the two open methods read its selectPlace to build Intent
 * extras.
 */
package unnamed

import org.greenrobot.eventbus.EventBus
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.config.PointInfoHelper
import com.jallenia.base.data.bean.FortyDayTrendBean
import com.jallenia.base.data.bean.HomeWeatherTotalData
import com.jallenia.base.data.bean.MyAddressBean.ItemAddressBean
import com.jallenia.base.data.bean.ReceiveGoldData
import com.jallenia.base.data.bean.SunnyBean
import com.jallenia.base.data.bean.TaskCenterData.PointDailyTask
import com.jallenia.base.data.bean.WeatherHomeBean
import com.jallenia.base.data.bean.WeatherHomeBean.ItemDailyBean
import com.jallenia.base.data.model.LunarDate
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute
import com.jallenia.base.util.CacheUtil
import com.jallenia.weather.ui.weatherdetail.activity.FortyWeatherActivity
import com.jallenia.weather.ui.weatherdetail.activity.WeatherDetailActivity
import com.google.gson.Gson
import com.nlf.calendar.Lunar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class NewWeatherViewModel : BaseViewModel<WeatherRepository>() {
    var loading = false
    val audioText = MutableLiveData<String>()
    /**
     * The private setter only stops the reference from being replaced; the LiveData it holds is
     * still mutable.
     */
    var loadingState = MutableLiveData(false)
        private set
    var playText = ""
    /**
     * Holds the latest data, from cache or network; openWeatherDetail and openFortyWeather do
     * nothing until it has a value with a selectPlace.
     */
    val weatherData: MutableLiveData<HomeWeatherTotalData> =
        MutableLiveData<HomeWeatherTotalData>()
    /**
     * Only completeDayTask in this class changes it, setting it to false; nothing here sets it
     * back to true.
     */
    var autoRefresh = true

    /**
     * 任务中心每日任务
     */
    var dailyTask = PointDailyTask()

    /**
     * Replaces the first stored address with the same areaId and saves the whole list as JSON; if
     * none matches, nothing is written, so an address that is not already saved is never added
     * here.
     */
    private fun updateSavedAddress(newAddress: ItemAddressBean) {
        val list = AddressStore.getAddresses()
        for (index in list.indices) {
            if (list[index].areaId == newAddress.areaId) {
                list[index] = newAddress
                AddressStore.saveAddressJson(Gson().toJson(list))
                break
            }
        }
    }

    /**
     * Sorts the given list in place by ascending minTemperature and returns the first; the list
     * must not be empty, since list[0] throws otherwise. Example: mins 18, 20, 15 give 15.
     */
    private fun findMinTemp(list: MutableList<ItemDailyBean>): Int {
        if (list.size > 1) {
            list.sortWith(
                Comparator { o1, o2 -> o1.minTemperature.compareTo(o2.minTemperature) }
            )
        }
        return list[0].minTemperature
    }

    /**
     * Sorts the given list in place by descending maxTemperature so the first element is the
     * highest; maxes 30, 33, 28 give 33.
     */
    private fun findMaxTemp(list: MutableList<ItemDailyBean>): Int {
        if (list.size > 1) {
            list.sortWith(Comparator { o1, o2 ->
                o2.maxTemperature.compareTo(o1.maxTemperature)
            })
        }
        return list[0].maxTemperature
    }

    /**
     * Builds the full home-screen data for one resolved address; a failed weather, trend or sun
     * request is replaced by an empty bean instead of stopping the load.
     */
    private suspend fun getHomeWeatherInfoAndFortyDayTrend(item: ItemAddressBean) {
        AnalyticsManager.trackEvent("weather_home_normal_user")
        val hashMap = HashMap<String, String>()
        hashMap["cityId"] = item.areaId.toString()
        hashMap["lon"] = item.lon
        hashMap["lat"] = item.lat
        val weatherDeferred = viewModelScope.async(Dispatchers.IO) {
            execute {
                api.getHomeWeatherInfo(hashMap)
            }
        }
        val fortyDayTrendDeferred = viewModelScope.async(Dispatchers.IO) {
            execute {
                api.getFortyDayTrend(hashMap)
            }
        }
        // async already starts its coroutine by default, so start() has no further effect; both
        // requests are in flight before the first await, and awaiting weather first does not delay
        // the trend request.
        weatherDeferred.start()
        fortyDayTrendDeferred.start()
        val result = weatherDeferred.await()
        val fortyDayTrendResult: Result<FortyDayTrendBean> = fortyDayTrendDeferred.await()

        val homeWeatherTotalData = HomeWeatherTotalData().apply {
            selectPlace = item
        }
        when (result) {
            is Result.Success -> {
                val weatherHomeBean = result.data
                // The daily list is copied because findMaxTemp and findMinTemp sort in place; the
                // copy keeps the original weatherDailyList in its order.
                val weatherDailyListFor30AddTemp = ArrayList<ItemDailyBean>()
                val weatherDailyList = weatherHomeBean.weatherDailyList
                weatherDailyListFor30AddTemp.addAll(weatherDailyList)
                // Chart bounds get two degrees of padding: a highest max of 33 and a lowest min of
                // 15 give maxTop 35 and minTop 13, and the bottom bounds get the same pair.
                val maxTop = findMaxTemp(weatherDailyListFor30AddTemp) + 2
                val minTop = findMinTemp(weatherDailyListFor30AddTemp) - 2
                weatherHomeBean.maxTop = maxTop
                weatherHomeBean.minTop = minTop
                weatherHomeBean.maxBottom = maxTop
                weatherHomeBean.minBottom = minTop
                homeWeatherTotalData.weatherHomeBean = weatherHomeBean
            }

            else -> {
                homeWeatherTotalData.weatherHomeBean = WeatherHomeBean()
            }
        }
        when (fortyDayTrendResult) {
            is Result.Success -> {
                homeWeatherTotalData.fortyDayTrendBean = fortyDayTrendResult.data
            }

            else -> {
                homeWeatherTotalData.fortyDayTrendBean = FortyDayTrendBean()
            }
        }

        // The sun request runs only when the switch is on, and only after the other two have
        // finished; with the switch off, sunnyBean keeps the default from HomeWeatherTotalData.
        if (FeatureSwitch.isSunnyEnabled()) {
            val map = HashMap<String, String>()
            map["areaId"] = item.areaId.toString()
            val sunnyDeferred = viewModelScope.async(Dispatchers.IO) {
                execute { api.getTodaySunData(map) }
            }
            sunnyDeferred.start()
            val sunnyResult = sunnyDeferred.await()
            when (sunnyResult) {
                is Result.Success -> {
                    homeWeatherTotalData.sunnyBean = sunnyResult.data
                }

                else -> {
                    homeWeatherTotalData.sunnyBean = SunnyBean()
                }
            }
        }
        homeWeatherTotalData.lunarDate = getLunarDate()
        // loadWeatherForAddress compares this timestamp to the current time to decide whether the
        // cached copy is stale.
        homeWeatherTotalData.refreshTime = System.currentTimeMillis()
        // The cache is keyed by areaId, and loadWeatherForAddress reads it back with the same key.
        // A failed weather request is not cached, so the next load asks again.
        if (result is Result.Success) {
            CacheUtil.updateSharedPreferences(item.areaId.toString(), Gson().toJson(homeWeatherTotalData))
        }
        // Setting value rather than posting it requires this to run on the main thread.
        weatherData.value = homeWeatherTotalData


    }

    /**
     * Joins the year, month and day from LunarCalendarUtil with dashes, parses that into a date,
     * and hands the resulting Lunar to YiJiProvider.
     */
    fun getLunarDate(): LunarDate {
        val lunarYear = LunarCalendarUtil.year
        val lunarMonth = LunarCalendarUtil.month
        val lunarDay = LunarCalendarUtil.day
        val lunar = Lunar.fromDate(DateHelper.parseDate("$lunarYear-$lunarMonth-$lunarDay"))
        return YiJiProvider.convert(lunar)
    }

    /**
     * 完成每日任务
     */
    fun completeDayTask(dayTask: PointDailyTask, onSuccess: (ReceiveGoldData) -> Unit) {
        // Cleared before the request is sent, so it stays false even when the request fails.
        autoRefresh = false
        launch({
            val map = HashMap<String, String>()
            map["dailyType"] = dayTask.type.toString()
            execute { api.receiveDailyTaskPoint(map) }
        }, { it ->
            when (it) {
                is Result.Success -> {
                    // onSuccess and the TaskRefreshEvent run before PointInfoHelper is updated, so
                    // anything they read from it still holds the previous money and point.
                    onSuccess.invoke(it.data)
                    EventBus.getDefault().post(TaskRefreshEvent())
                    val receiveGoldData = it.data
                    // money and point are replaced with the server's totals, while todayPoint is
                    // increased by receivePoint.
                    PointInfoHelper.pointInfo.money = receiveGoldData.money
                    PointInfoHelper.pointInfo.point = receiveGoldData.point
                    PointInfoHelper.pointInfo.todayPoint += receiveGoldData.receivePoint;
                    val taskCenterData = TaskCenterManager.getTaskCenterData()
                    if (taskCenterData != null) {
                        // Every cached task with type 5 gets one more completion, whatever dayTask
                        // was sent; null task-center data or a null list skips this.
                        taskCenterData.pointDailyTaskList?.let { taskList ->
                            for (i in taskList.indices) {
                                if (taskList.get(i).type == 5) {
                                    taskList.get(i).completeNumber += 1
                                }
                            }
                            TaskCenterManager.getTaskCenterData()?.pointDailyTaskList = taskList;
                        }

                    }
                }

                is Result.Error -> {

                }
            }
        })
    }

    /**
     * 打开详情
     */
    fun openWeatherDetail(activity: Activity) {
        // Does nothing when no weather has loaded or it has no selectPlace; the activity gets
        // name, id and coordinates under the keys city, code, lat and lon.
        weatherData.value?.let { it ->
            it.selectPlace?.let {
                val intent = Intent(activity, WeatherDetailActivity::class.java)
                intent.putExtra("city", it.areaName)
                intent.putExtra("code", it.areaId)
                intent.putExtra("lat", it.lat)
                intent.putExtra("lon", it.lon)
                activity.startActivity(intent)
            }
        }
    }

    /**
     * 领取双倍奖励
     */
    fun doublePoint(doublePointSecret: String, onSuccess: (ReceiveGoldData) -> Unit) {
        // Errors are ignored; onSuccess runs only on success, and unlike completeDayTask no local
        // point totals or task data change.
        launch({
            val map = HashMap<String, String>()
            map["doublePointSecret"] = doublePointSecret
            execute {
                api.receiveDoublePoint(map)
            }

        }, { it ->
            when (it) {
                is Result.Success -> {
                    onSuccess.invoke(it.data)
                }

                is Result.Error -> {

                }
            }
        })
    }

    /**
     * Same guard and extras as openWeatherDetail, but the analytics event is recorded even when
     * nothing is opened.
     */
    fun openFortyWeather(activity: Activity) {
        AnalyticsManager.trackEvent("home_forty_weather")
        weatherData.value?.let { it ->
            it.selectPlace?.let {
                val intent = Intent(activity, FortyWeatherActivity::class.java)
                intent.putExtra("city", it.areaName)
                intent.putExtra("code", it.areaId)
                intent.putExtra("lat", it.lat)
                intent.putExtra("lon", it.lon)
                activity.startActivity(intent)
            }
        }
    }

    fun loadWeatherForAddress(address: ItemAddressBean, isNeedRefresh: Boolean = false) {
        val cacheData = CacheUtil.getSharedPreferences(address.areaId.toString())
        if (!TextUtils.isEmpty(cacheData)) {
            val homeWeatherTotalData =
                Gson().fromJson(cacheData, HomeWeatherTotalData::class.java)
            homeWeatherTotalData?.let {
                weatherData.value = it
            }
            // 缓存超过 4 小时或要求刷新时重新请求
            if (isNeedRefresh || homeWeatherTotalData.refreshTime + 4 * 60 * 60 * 1000 < System.currentTimeMillis()) {
                // 4 * 60 * 60 * 1000 is 14,400,000 ms, so data cached at refreshTime T is reused
                // until T plus four hours has passed; the cached value stays on screen while this
                // reload runs.
                launch({
                    // getPlaceById's result is passed to the second block, which loads weather for
                    // it and stores the refreshed address; the new weatherData replaces the cached
                    // value when it arrives.
                    getPlaceById(address.areaId, address.areaName)
                }, { itemAddressBean ->
                    getHomeWeatherInfoAndFortyDayTrend(itemAddressBean)
                    updateSavedAddress(itemAddressBean)

                })
            }

        } else {
            // With no cache, weatherData gets nothing until this network load completes.
            launch({
                getPlaceById(address.areaId, address.areaName)
            }, { itemAddressBean ->
                getHomeWeatherInfoAndFortyDayTrend(itemAddressBean)
                updateSavedAddress(itemAddressBean)

            })
        }
    }

    /**
     * Publishes the response minus its first 22 characters to audioText; a response shorter than
     * 22 characters makes substring throw.
     */
    fun text2audio(text: String) {
        launch({
            val map = HashMap<String, String>()
            map["text"] = text
            api.text2audio(map)
        }, {
            audioText.value = it.substring(22)
        })
    }

    /**
     * Builds an ItemAddressBean from the first repository match; with no match it returns a fresh
     * bean with default fields. A non-empty placeNewName overrides the stored name.
     */
    suspend fun getPlaceById(id: Int, placeNewName: String?): ItemAddressBean {
        val addressBean = ItemAddressBean()
        val places = mRepository.getPlaces(id)
        if (places.size > 0) {
            addressBean.areaId = places[0].id
            if (placeNewName != null && !placeNewName.isEmpty()) {
                addressBean.areaName = placeNewName
            } else {
                addressBean.areaName = places[0].name
            }
            // The !! operators on level, lon and lat throw if the repository left any of them
            // null.
            addressBean.areaLevel = places[0].level!!.toInt()
            addressBean.lon = places[0].lon!!
            addressBean.lat = places[0].lat!!
            // todaySkycon supplies the sky condition and today's temperatures; on error those
            // fields keep their defaults, but the bean is still returned and used for the weather
            // load.
            val result = execute {
                val map = HashMap<String, String>()
                map["cityId"] = addressBean.areaId.toString()
                map["lon"] = addressBean.lon
                map["lat"] = addressBean.lat
                api.todaySkycon(map)
            }
            when (result) {
                is Result.Success -> {
                    addressBean.skycon = AqiLevel.toSkycon(result.data.skyconNum)
                    addressBean.maxTemp = result.data.maxTemperature.toInt()
                    addressBean.minTemp = result.data.minTemperature.toInt()
                }

                is Result.Error -> {

                }
            }
        }
        return addressBean
    }
}
