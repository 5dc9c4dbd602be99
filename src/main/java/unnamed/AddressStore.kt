package unnamed

import android.content.Context
import com.amap.api.location.AMapLocation
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jallenia.base.data.bean.MyAddressBean
import com.jallenia.base.util.LocationUtil
import com.jallenia.base.util.MMKVUtil

/**
 * The app's store of the user's places. The city the server chose for the account comes with each
 * login and is kept here.
 */
object AddressStore {
    private const val KEY_CHOOSE_CITY_ID = "choose_city_id"

    fun saveChooseCityId(cityId: Int) {
        MMKVUtil.save(KEY_CHOOSE_CITY_ID, cityId)
    }

    fun getCityId(): Int = MMKVUtil.get(KEY_CHOOSE_CITY_ID, 0) as Int

    private const val KEY_ADDRESS_LIST = "address_list"
    private const val KEY_LOCATION = "location_address"
    private const val KEY_AREA_NAME = "area_name"
    private const val KEY_AREA_ID = "area_id"

    /** The saved cities, a new list on each call; empty when none are saved. */
    fun getAddresses(): MutableList<MyAddressBean.ItemAddressBean> {
        val json = MMKVUtil.get(KEY_ADDRESS_LIST, "") as String
        if (json.isEmpty()) return ArrayList()
        return Gson().fromJson<MutableList<MyAddressBean.ItemAddressBean>>(
            json, object : TypeToken<ArrayList<MyAddressBean.ItemAddressBean>>() {}.type
        ) ?: ArrayList()
    }

    /** Saves the city list given as JSON (a list of ItemAddressBean). */
    fun saveAddressJson(json: String) {
        MMKVUtil.save(KEY_ADDRESS_LIST, json)
    }

    /** The located city; areaId 0 when no location is stored. */
    fun currentAddress(): MyAddressBean.ItemAddressBean {
        val json = MMKVUtil.get(KEY_LOCATION, "") as String
        if (json.isEmpty()) return MyAddressBean.ItemAddressBean()
        return Gson().fromJson(json, MyAddressBean.ItemAddressBean::class.java) ?: MyAddressBean.ItemAddressBean()
    }

    fun saveLocation(address: MyAddressBean.ItemAddressBean) {
        MMKVUtil.save(KEY_LOCATION, Gson().toJson(address))
    }

    /** The located city's name and area id. */
    fun saveAreaName(areaName: String) {
        MMKVUtil.save(KEY_AREA_NAME, areaName)
    }

    fun saveAreaId(areaId: Int) {
        MMKVUtil.save(KEY_AREA_ID, areaId)
    }

    private const val KEY_SELECTED_AREA_ID = "selected_area_id"

    /** Set by [locate] while a fix is awaited; the caller clears it once the fix is used. */
    @Volatile
    private var locating = false

    /** One location fix (see LocationUtil.requestLocation), handed to [callback]. */
    fun locate(context: Context, callback: (AMapLocation) -> Unit) {
        locating = true
        LocationUtil.requestLocation(context, callback)
    }

    fun setLocating(locating: Boolean) {
        this.locating = locating
    }

    /** The city the home page shows: a saved city's area id, or 0 for the located city. */
    fun setSelectedIndex(areaId: Int) {
        MMKVUtil.save(KEY_SELECTED_AREA_ID, areaId)
    }

    fun getSelectedIndex(): Int = MMKVUtil.get(KEY_SELECTED_AREA_ID, 0) as Int
}
