package unnamed

import androidx.lifecycle.MutableLiveData
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.LotteryData
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi

/**
 * The welfare hall's lotteries. A failed request leaves the shown lotteries as they are.
 */
class WelfareViewModel : BaseViewModel<BaseRepository<*>>() {

    val lotteryData = MutableLiveData<LotteryData>()

    fun fetchLotteryData() {
        launch({
            execute { getApi().getLotteryData(HashMap()) }
        }, {
            if (it is Result.Success) {
                lotteryData.value = it.data
            }
        })
    }
}
