/*
 * Keeps the home screen's list of addresses and one weather fragment per address, and also runs
 * the sign-in and point requests. init or useCurrentOrDefaultLocation fills addressList, either
 * from AddressStore or by resolving a location through the repository and adding the server's
 * address list. It then sets addressLoadedLiveData to true so the screen can call buildFragments.
 * requestLocation, addAmapLocation and addLocationWhenNoAddress put a resolved location at the
 * front of the list and signal on their own LiveData. currentIndex indexes fragments, which
 * buildFragments rebuilds from addressList.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.config.PointInfoHelper
import com.jallenia.base.data.bean.MyAddressBean
import com.jallenia.base.data.bean.ReceiveGoldData
import com.jallenia.base.data.model.Place
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute
import com.jallenia.base.util.MMKVUtil
import com.jallenia.weather.ui.vip.activity.VipInfoActivity
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeContainerViewModel : BaseViewModel<WeatherRepository>() {
    var currentIndex: Int = 0
    var addressList: MutableList<MyAddressBean.ItemAddressBean> = mutableListOf()
    val addressLoadedLiveData = MutableLiveData<Boolean>()
    val fragments = mutableListOf<Fragment>()
    val amapLocationLiveData = MutableLiveData<Boolean>()
    val requestLocationLiveData = MutableLiveData<Boolean>()
    val locationFixedLiveData = MutableLiveData<Boolean>()
    private val gson: Gson by lazy { Gson() }
    /**
     * An index past the end gives null, for example index 3 with three fragments; a negative index
     * is not checked and would throw.
     */
    val currentFragment: Fragment?
        get() = if (currentIndex <= fragments.size - 1) fragments[currentIndex] else null

    /**
     * The resolved location is added first, then the server list is fetched on IO. A failed
     * request gives an empty list, so addressList still holds the location and
     * addressLoadedLiveData still becomes true. Only the server part is saved as JSON, never the
     * location entry.
     */
    private suspend fun getAddressList(lon: String, lat: String, placeName: String, areaId: Int) {
        addressList.add(getLocation(lon, lat, placeName, areaId))
        withContext(viewModelScope.coroutineContext + Dispatchers.IO){
            val result = execute {
                api.getMyAddressList(HashMap())
            }
            if (result is Result.Success) {
                result.data.list
            } else {
                arrayListOf()
            }
        }.let {
            addressList.addAll(it)
            addressLoadedLiveData.value = true
            AddressStore.saveAddressJson(gson.toJson(it))
        }
    }

    /**
     * A stored current address with a nonzero areaId is returned without any lookup; only areaId 0
     * makes the coordinates get resolved through the repository.
     */
    private suspend fun getLocation(lon: String, lat: String, placeName: String, areaId: Int): MyAddressBean.ItemAddressBean {
        if (AddressStore.currentAddress().areaId != 0) {
            return AddressStore.currentAddress()
        }
        return withContext(viewModelScope.coroutineContext + Dispatchers.IO) {
            getLocalPlaceByLocation(lon, lat, placeName, areaId)
        }
    }

    fun buildFragments(): List<Fragment> {
        // Rebuilt from the address list on each call: one fragment per address.
        fragments.clear()
        for (index in addressList.indices) {
            fragments.add(WeatherFragment.newInstance(addressList[index]))
        }
        return fragments
    }

    /**
     * Mutates the given list. Each place whose lon and lat parse gets a distance, and the list is
     * sorted nearest first. For example, from lon 1, lat 1, a place at (2, 1) gets 1.0 and one at
     * (1, 3) gets 4.0, so the first wins. The list must be non-empty and lon and lat must parse,
     * or this throws. The winner's name is overwritten with placeName.
     */
    fun findNearestPlace(lon: String, lat: String, placeName: String, list: MutableList<Place>): Place {
        val longitude = lon.toDouble()
        val latitude = lat.toDouble()
        list.forEach {
            val placeLon = it.lon?.toDoubleOrNull()
            val placeLat = it.lat?.toDoubleOrNull()
            if (placeLon != null && placeLat != null) {
                // squared distance is enough for ordering
                it.distance = (placeLat - latitude) * (placeLat - latitude) + (placeLon - longitude) * (placeLon - longitude)
            }
        }
        if (list.size > 1) {
            list.sortWith(PlaceDistanceComparator())
        }
        list[0].name = placeName
        return list[0]
    }

    /**
     * The current address is read before getLocalPlaceByLocation stores the new location, so the
     * entry removed is the previously stored one. Only the first entry with that areaId is
     * removed. Observers see false, then true once the new entry is at index 0.
     */
    fun addAmapLocation(lon: String, lat: String, placeName: String) {
        amapLocationLiveData.value = false
        viewModelScope.launch {
            val location = AddressStore.currentAddress()
            val mLocation = getLocalPlaceByLocation(lon, lat, placeName)
            var shouldRemoveIndex = -1
            for (index in addressList.indices) {
                if (location.areaId == addressList[index].areaId) {
                    shouldRemoveIndex = index
                    break
                }
            }
            if (shouldRemoveIndex != -1) {
                addressList.removeAt(shouldRemoveIndex)
            }
            addressList.add(0, mLocation)
            amapLocationLiveData.value = true
        }
    }

    /**
     * Stored addresses are used first, with the current address put in front when its areaId is
     * nonzero. If that gives any entry, the list is adopted inside a launch so the true signal
     * follows the false one. Otherwise the given coordinates are resolved and merged with the
     * server list.
     */
    fun init(
        lon: String = "116.405285",
        lat: String = "39.904989",
        placeName: String = "\u5317\u4eac\u5e02",
        areaId: Int = 110100
    ) {
        addressLoadedLiveData.value = false
        AddressStore.getAddresses().also { addresses ->
            AddressStore.currentAddress().let { currentAddress ->
                if (currentAddress.areaId != 0) {
                    addresses.add(0, currentAddress)
                }
            }
            if (addresses.isNotEmpty()) {
                viewModelScope.launch {
                    addressList = addresses
                    addressLoadedLiveData.value = true
                }
            } else {
                loadAddressList(lon, lat, placeName, areaId)
            }
        }
    }

    /**
     * Unlike addAmapLocation, the current address is read before the coroutine starts. The entry
     * matching its areaId is then replaced by the freshly resolved location at index 0.
     */
    fun requestLocation(lon: String, lat: String, placeName: String, areaId: Int = 0) {
        requestLocationLiveData.value = false
        val currentAddress = AddressStore.currentAddress()
        viewModelScope.launch {
            val locationAddress = getLocalPlaceByLocation(lon, lat, placeName, areaId)
            var shouldRemoveIndex = -1
            for (index in addressList.indices) {
                if (addressList[index].areaId == currentAddress.areaId) {
                    shouldRemoveIndex = index
                    break
                }
            }
            if (shouldRemoveIndex != -1) {
                addressList.removeAt(shouldRemoveIndex)
            }
            addressList.add(0, locationAddress)
            requestLocationLiveData.value = true
        }
    }

    /**
     * Removes only the first equal entry, and fragments are not rebuilt here, so buildFragments
     * must be called again to match.
     */
    fun removeAddress(address: MyAddressBean.ItemAddressBean) {
        if (addressList.contains(address)) {
            addressList.remove(address)
        }
    }

    /**
     * addressList must already hold at least one entry, because index 0 is replaced rather than
     * inserted. currentIndex is reset to 0 so the screen shows that entry.
     */
    fun addLocationWhenNoAddress(lon: String, lat: String, placeName: String, areaId: Int = 0) {
        viewModelScope.launch {
            val location = getLocation(lon, lat, placeName, areaId)
            addressList[0] = location
            currentIndex = 0
            locationFixedLiveData.value = true
        }
    }

    /**
     * Same fallback values as the defaults of init, used only when no stored current address has a
     * nonzero areaId.
     */
    fun useCurrentOrDefaultLocation() {
        addressLoadedLiveData.value = false
        AddressStore.currentAddress().let { currentAddress ->
            if (currentAddress.areaId != 0) {
                loadAddressList(currentAddress.lon, currentAddress.lat, currentAddress.areaName, currentAddress.areaId)
            } else {
                loadAddressList(
                    "116.405285",
                    "39.904989",
                    "\u5317\u4eac\u5e02",
                    110100
                )
            }
        }
    }

    /**
     * On success, the callback runs before the double-point secret and the sign-in time are stored
     * in MMKV; a failed result does nothing.
     */
    fun doSign(onSuccess: (ReceiveGoldData) -> Unit = {}) {
        launch({
            execute { api.doSign(HashMap()) }
        }, {
            if (it is Result.Success) {
                val data = it.data
                onSuccess(data)
                MMKVUtil.save("double_point_secret", data.doublePointSecret)
                MMKVUtil.save("ordinary_sign_in_time", System.currentTimeMillis())
            }
        })
    }

    /**
     * The secret passed in is sent as the only request field, and onSuccess runs only for a
     * successful result.
     */
    fun doublePoint(doublePointSecret: String, onSuccess: (ReceiveGoldData) -> Unit) {
        launch({
            val doubleSecretMap = HashMap<String, String>()
            doubleSecretMap["doublePointSecret"] = doublePointSecret
            execute {
                api.receiveDoublePoint(doubleSecretMap)
            }
        }, {
            if (it is Result.Success) {
                onSuccess(it.data)
            }
        })
    }

    /**
     * last_sign_in_time is saved whatever the outcome. On success, money and point in the shared
     * point info are replaced, while todayPoint is increased by receivePoint.
     */
    fun receiveDoubleSignPoint(doublePointSecret: String, onSuccess: (ReceiveGoldData) -> Unit) {
        launch({
            val doubleSecretMap = HashMap<String, String>()
            doubleSecretMap["doublePointSecret"] = doublePointSecret
            execute {
                api.receiveDoubleSignPoint(doubleSecretMap)
            }
        }, {
            MMKVUtil.save("last_sign_in_time", System.currentTimeMillis())
            if (it is Result.Success) {
                val data = it.data
                onSuccess(data)
                PointInfoHelper.pointInfo.money = data.money
                PointInfoHelper.pointInfo.point = data.point
                PointInfoHelper.pointInfo.todayPoint += data.receivePoint
            }
        })
    }

    fun openVipPage(activity: Activity) {
        AnalyticsManager.trackEvent("vip_click")
        activity.startActivity(Intent(activity, VipInfoActivity::class.java))
    }

    /**
     * Searches the repository for places near the coordinates with a radius of 0.1. With no match,
     * the entry keeps the raw inputs and saves name, location and area id. With matches, it takes
     * the nearest place and saves name and location but not area id. The place must have non-null
     * level, lon and lat, and the level must parse as an integer.
     */
    suspend fun getLocalPlaceByLocation(
        lon: String,
        lat: String,
        placeName: String,
        areaId: Int = 0
    ): MyAddressBean.ItemAddressBean {
        mRepository.getPlacesByLocation(lon.toDouble(), lat.toDouble(), 0.1).also { list ->
            return MyAddressBean.ItemAddressBean().apply {
                if (list.isEmpty()) {
                    // no known place nearby: keep the raw coordinates
                    this.areaId = areaId
                    this.lon = lon
                    this.lat = lat
                    this.areaName = placeName
                    this.isLocation = true
                    AddressStore.saveAreaName(placeName)
                    AddressStore.saveLocation(this)
                    AddressStore.saveAreaId(areaId)
                } else {
                    val place = findNearestPlace(lon, lat, placeName, list)
                    this.areaId = place.id
                    this.areaName = place.name
                    this.areaLevel = place.level!!.toInt()
                    this.lon = place.lon!!
                    this.lat = place.lat!!
                    this.parentName = place.parentName ?: ""
                    this.isLocation = true
                    AddressStore.saveAreaName(areaName)
                    AddressStore.saveLocation(this)
                }
            }
        }
    }

    /**
     * Logs the analytics event each time before the location is resolved and the server list is
     * loaded.
     */
    fun loadAddressList(lon: String, lat: String, placeName: String, areaId: Int) {
        viewModelScope.launch {
            AnalyticsManager.trackEvent("weather_home_all_user")
            getAddressList(lon, lat, placeName, areaId)
        }
    }

    /**
     * Orders places by distance ascending so index 0 is nearest; findNearestPlace uses it only
     * when the list has more than one place.
     */
    class PlaceDistanceComparator : Comparator<Place> {
        override fun compare(o1: Place, o2: Place) = compareValuesBy(o1, o2, { it.distance })
    }
}
