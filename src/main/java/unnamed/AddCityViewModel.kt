package unnamed

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.MyAddressBean.ItemAddressBean
import com.jallenia.base.data.model.Place
import com.jallenia.weather.ui.city.dao.PlaceRepository
import kotlinx.coroutines.Job

/**
 * The add-city screen: the hot cities and the provinces, search by name or pinyin, and the choice of
 * a place. A province opens its next level ([selectedPlace]); a city or district is added to the
 * saved cities ([duplicateCity] true), unless it is saved already or is the located city (false).
 */
class AddCityViewModel : BaseViewModel<BaseRepository<*>>() {
    val loading = MutableLiveData<Boolean>()
    val duplicateCity = MutableLiveData<Boolean>()
    val selectedPlace = MutableLiveData<Place>()
    val hotPlaces = MutableLiveData<List<Place>>()
    val searchPlaces = MutableLiveData<List<Place>>()
    val places = MutableLiveData<List<Place>>()

    private var addressList: List<ItemAddressBean> = AddressStore.getAddresses()
    private var position: ItemAddressBean = AddressStore.currentAddress()
    private var searchJob: Job? = null

    fun setList(list: ArrayList<ItemAddressBean>) {
        addressList = list
    }

    fun setPosition(bean: ItemAddressBean) {
        position = bean
    }

    /** The hot cities and the provinces. */
    fun loadCurrent() {
        searchJob?.cancel()
        launch({
            HOT_CITY_IDS.flatMap { PlaceRepository.getPlacesByCode(it.toString()) } to PlaceRepository.getPlacesByParentId(0)
        }, { (hot, provinces) ->
            hotPlaces.value = hot
            places.value = provinces
        })
    }

    /** The places whose name contains [key] or whose pinyin starts with it; a newer search replaces an older one. */
    fun search(key: String) {
        searchJob?.cancel()
        searchJob = launch({
            (PlaceRepository.getPlacesByKeyword(key) + PlaceRepository.getPlacesByPrefix(key.lowercase())).distinctBy { it.id }
        }, { searchPlaces.value = it })
    }

    fun selectHotPlace(index: Int) {
        hotPlaces.value?.getOrNull(index)?.let { choose(it) }
    }

    fun selectPlace(index: Int) {
        searchPlaces.value?.getOrNull(index)?.let { choose(it) }
    }

    fun selectPlaceAt(index: Int) {
        places.value?.getOrNull(index)?.let { choose(it) }
    }

    private fun choose(place: Place) {
        if (place.level == "1") {
            selectedPlace.value = place
            return
        }
        if (isSavedCity(place, addressList, position)) {
            duplicateCity.value = false
            return
        }
        loading.value = true
        saveNewCity(place)
        duplicateCity.value = true
    }

    /**
     * Matches a location fix to the nearest place of the database within [NEARBY_RANGE] degrees and
     * keeps it as the located city; with no place that near, the fix itself under [name] and [areaId].
     */
    fun requestPlace(lon: String, lat: String, name: String, areaId: Int, onDone: () -> Unit) {
        val longitude = lon.toDouble()
        val latitude = lat.toDouble()
        launch({ PlaceRepository.searchNearby(latitude, longitude, NEARBY_RANGE) }, { list ->
            val nearest = list.onEach {
                val dLon = it.lon!!.toDouble() - longitude
                val dLat = it.lat!!.toDouble() - latitude
                it.distance = dLon * dLon + dLat * dLat
            }.minByOrNull { it.distance }
            val address = nearest?.toAddress()
                ?: ItemAddressBean(areaId = areaId, areaName = name, lon = lon, lat = lat)
            AddressStore.saveAreaName(address.areaName)
            AddressStore.saveLocation(address)
            onDone()
        })
    }

    companion object {
        /** The hot-city grid: Beijing, Shanghai, Guangzhou, Shenzhen, Chengdu, Harbin. */
        val HOT_CITY_IDS = listOf(110100, 310100, 440100, 440300, 510100, 230100)
        const val NEARBY_RANGE = 0.1
    }
}

/** A place of the database as a saved city. */
internal fun Place.toAddress() = ItemAddressBean(
    areaId = id,
    areaName = name,
    areaLevel = level?.toIntOrNull() ?: 0,
    parentName = parentName ?: "",
    lon = lon ?: "",
    lat = lat ?: ""
)

/** [place] is among [saved] or is the located city [location]. */
internal fun isSavedCity(place: Place, saved: List<ItemAddressBean>, location: ItemAddressBean): Boolean =
    saved.any { it.areaId == place.id } || location.areaId == place.id

/** Appends [place] to the saved cities and makes it the city the home page shows. */
internal fun saveNewCity(place: Place) {
    val saved = AddressStore.getAddresses()
    saved.add(place.toAddress())
    AddressStore.saveAddressJson(Gson().toJson(saved))
    AddressStore.setSelectedIndex(place.id)
}
