package unnamed

import com.jallenia.base.data.bean.MyAddressBean
import com.jallenia.base.data.bean.WeatherHomeBean

/** The city whose weather was last read out, and its current weather. */
object WeatherDataHolder {
    var selectPlace: MyAddressBean.ItemAddressBean? = null
        private set
    var realtimeData: WeatherHomeBean.RealtimeBean? = null
        private set

    fun saveSelectPlace(place: MyAddressBean.ItemAddressBean) {
        selectPlace = place
    }

    fun saveRealtimeData(data: WeatherHomeBean.RealtimeBean) {
        realtimeData = data
    }
}
