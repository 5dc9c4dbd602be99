package unnamed

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.MyAddressBean.ItemAddressBean
import org.greenrobot.eventbus.EventBus

/**
 * My cities (the edit screen and the city tab): the located city ([positionBean], areaId 0 when
 * there is none) and the saved cities ([cityList]) from AddressStore, the one the home page shows
 * marked selected; edit mode, delete, reorder and the reminder city. [emptyCityFlag] is true when
 * neither a located nor a saved city is left.
 */
class WeatherEditViewModel : BaseViewModel<BaseRepository<*>>() {
    val positionBean = MutableLiveData<ItemAddressBean>()
    val isEditCity = MutableLiveData(false)
    val cityList = MutableLiveData<MutableList<ItemAddressBean>>()
    val emptyCityFlag = MutableLiveData<Boolean>()

    fun setEditCity(isEdit: Boolean) {
        isEditCity.value = isEdit
    }

    fun loadCities() {
        val selected = AddressStore.getSelectedIndex()
        val location = AddressStore.currentAddress()
        location.isSelect = location.areaId != 0 && selected == 0
        val list = AddressStore.getAddresses()
        list.forEach { it.isSelect = selected != 0 && it.areaId == selected }
        positionBean.value = location
        cityList.value = list
        checkEmpty()
    }

    /** Keeps [list] as the saved cities, in its order. */
    fun saveCities(list: MutableList<ItemAddressBean>) {
        AddressStore.saveAddressJson(Gson().toJson(list))
        cityList.value = ArrayList(list)
    }

    /** [bean] has left the saved cities (see [saveCities]): the home page falls back to the located city when it showed it. */
    fun deleteCity(bean: ItemAddressBean) {
        if (AddressStore.getSelectedIndex() == bean.areaId) {
            AddressStore.setSelectedIndex(0)
        }
        checkEmpty()
    }

    /** Deletes the located city. */
    fun deleteAll() {
        AddressStore.saveLocation(ItemAddressBean())
        positionBean.value = ItemAddressBean()
        checkEmpty()
    }

    /** The located city becomes the reminder city, or stops being it. */
    fun openNotice() {
        positionBean.value?.takeIf { it.areaId != 0 }?.let { toggleReminder(it) }
    }

    /** The [position]th saved city becomes the reminder city, or stops being it. */
    fun onNoticeToggle(position: Int) {
        cityList.value?.getOrNull(position)?.let { toggleReminder(it) }
    }

    /** Tells the city tab that the saved cities changed. */
    fun notifyCitiesChanged() {
        EventBus.getDefault().post(CityRefreshEvent())
    }

    /** There is one reminder city: turning it on for [target] turns it off for every other city. */
    private fun toggleReminder(target: ItemAddressBean) {
        val on = target.defaultPush == 0
        val location = positionBean.value ?: ItemAddressBean()
        val list = cityList.value ?: ArrayList()
        location.defaultPush = if (on && location === target) 1 else 0
        list.forEach { it.defaultPush = if (on && it === target) 1 else 0 }
        if (location.areaId != 0) {
            AddressStore.saveLocation(location)
        }
        AddressStore.saveAddressJson(Gson().toJson(list))
        positionBean.value = location
        cityList.value = ArrayList(list)
    }

    private fun checkEmpty() {
        emptyCityFlag.value = cityList.value.isNullOrEmpty() && (positionBean.value?.areaId ?: 0) == 0
    }
}
