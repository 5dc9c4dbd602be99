package unnamed

import androidx.lifecycle.MutableLiveData
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.MyAddressBean.ItemAddressBean
import com.jallenia.base.data.model.Place
import com.jallenia.weather.ui.city.dao.PlaceRepository

/**
 * One level of the place tree: the children of a place. A child is added to the saved cities
 * ([addCityResultData] true, false when it is saved already) or opens its own level ([nextPlaceData]).
 */
class SecondaryCityViewModel : BaseViewModel<BaseRepository<*>>() {
    val loadingData = MutableLiveData<Boolean>()
    val addCityResultData = MutableLiveData<Boolean>()
    val nextPlaceData = MutableLiveData<Place>()
    val placeListData = MutableLiveData<List<Place>>()

    private var addressList: List<ItemAddressBean> = AddressStore.getAddresses()

    fun setMyAddressList(list: ArrayList<ItemAddressBean>) {
        addressList = list
    }

    fun loadPlaces(place: Place) {
        launch({ PlaceRepository.getPlacesByParentId(place.id) }, { placeListData.value = it })
    }

    fun addCity(position: Int) {
        val place = placeListData.value?.getOrNull(position) ?: return
        if (isSavedCity(place, addressList, AddressStore.currentAddress())) {
            addCityResultData.value = false
            return
        }
        loadingData.value = true
        saveNewCity(place)
        addCityResultData.value = true
    }

    fun openChildPlaces(position: Int) {
        placeListData.value?.getOrNull(position)?.let { nextPlaceData.value = it }
    }
}
