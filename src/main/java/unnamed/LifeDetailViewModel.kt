/*
 * Loads one life index's detail: loadLifeIndex puts the city code, coordinates and index type into
 * a request map, runs the API call through execute, and posts a successful result to a private
 * live value that lifeIndex() exposes read-only.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.LifeIndexDetailBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi

/**
 * 生活指数详情 ViewModel
 */
class LifeDetailViewModel : BaseViewModel<BaseRepository<*>>() {
    private val lifeIndexLiveData = MutableLiveData<LifeIndexDetailBean>()

    fun lifeIndex(): LiveData<LifeIndexDetailBean> = lifeIndexLiveData

    fun loadLifeIndex(code: String, lon: String, lat: String, lifeIndexType: String) = launch({
        HashMap<String, String>().apply {
            put("cityId", code)
            put("lon", lon)
            put("lat", lat)
            put("lifeIndexType", lifeIndexType)
        }.let { execute { getApi().getLifeIndexDetail(it) } }
    }, { result: Result<LifeIndexDetailBean> ->
        if (result is Result.Success) {
            // Any other result is dropped, so observers keep the last detail.
            lifeIndexLiveData.value = result.data
        }
    })
}
