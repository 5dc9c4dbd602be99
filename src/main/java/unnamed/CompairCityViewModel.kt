package unnamed

import androidx.lifecycle.MutableLiveData
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.CompareWeatherBean
import com.jallenia.base.data.model.Place
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute
import com.jallenia.weather.ui.city.dao.PlaceRepository

/**
 * The city comparison: the province, city and area lists of the pickers ([placeList]) and the
 * weather of the two places from the server.
 */
class CompairCityViewModel : BaseViewModel<BaseRepository<*>>() {
    val placeList = MutableLiveData<List<Place>>()
    val currentWeather = MutableLiveData<CompareWeatherBean>()
    val compareWeather = MutableLiveData<CompareWeatherBean>()

    fun loadProvinces() {
        launch({ PlaceRepository.getPlacesByParentId(0) }, { placeList.value = it })
    }

    /** The children of the [index]th place of the current list. */
    fun selectPlace(index: Int) {
        val place = placeList.value?.getOrNull(index) ?: return
        launch({ PlaceRepository.getPlacesByParentId(place.id) }, { placeList.value = it })
    }

    /** The weather of [baseAreaId] (current) and of [compareAreaId] (compare); a side the server refuses stays as it was. */
    fun loadWeather(baseAreaId: String, compareAreaId: String) {
        launch({ weatherOf(baseAreaId) to weatherOf(compareAreaId) }, { (current, compare) ->
            if (current is Result.Success) currentWeather.value = current.data
            if (compare is Result.Success) compareWeather.value = compare.data
        })
    }

    private suspend fun weatherOf(areaId: String): Result<CompareWeatherBean> {
        val map = HashMap<String, String>()
        map["cityId"] = areaId
        PlaceRepository.getPlacesByCode(areaId).firstOrNull()?.let { place ->
            place.lon?.let { map["lon"] = it }
            place.lat?.let { map["lat"] = it }
        }
        return execute { api.getCompareWeather(map) }
    }
}
