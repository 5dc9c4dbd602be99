/*
 * Loads turntable info and performs a draw through the shared API, posting each successful result
 * to its own LiveData for observers. Both calls go through BaseViewModel.launch with execute
 * wrapping the request into a Result, and each sends an empty parameter map.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.GetLuckBean
import com.jallenia.base.data.bean.LuckBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import com.jallenia.base.util.NetworkUtil
import com.jallenia.base.util.ToastUtil
import java.util.HashMap

class LuckyViewModel : BaseViewModel<BaseRepository<*>>() {

    val infoLiveData = MutableLiveData<LuckBean>()
    val drawLiveData = MutableLiveData<GetLuckBean?>()

    fun fetchTurntableInfo() {
        launch({
            execute {
                getApi().turntableInfo(HashMap())
            }
        }, {
            if (it is Result.Success) {
                infoLiveData.value = it.data

            }
            // Errors are reported only when the device is offline; other failures leave
            // infoLiveData unchanged and show nothing.
            if (it is Result.Error) {
                if (!NetworkUtil.isConnected()) {
                    ToastUtil.showLong("当前网络不佳~")
                }
            }
        })
    }

    fun drawTurntable(onFail: () -> Unit) {
        launch({
            execute {
                getApi().turntableDraw(HashMap())
            }
        }, {
            // Any non-success Result, not only Result.Error, triggers onFail, and drawLiveData is
            // not updated then.
            if (it is Result.Success) {
                drawLiveData.value = it.data

            } else {
                onFail.invoke()
            }
        })
    }
}
