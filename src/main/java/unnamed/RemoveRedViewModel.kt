/*
 * Backs a screen with three independent network fetches, each sent with an empty parameter map
 * through launch and execute. Only a Result.Success updates its LiveData; every other result is
 * dropped silently, so observers keep the previous value.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.LuckBean
import com.jallenia.base.data.bean.ReceiveGoldData
import com.jallenia.base.data.bean.StormBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute

class RemoveRedViewModel : BaseViewModel<BaseRepository<*>>() {

    val barrierProgressLiveData = MutableLiveData<StormBean>()
    val barrierLiveData = MutableLiveData<ReceiveGoldData>()
    val turntableLiveData = MutableLiveData<LuckBean>()

    fun fetchBarrierProgress() {
        launch(
            { execute { api.barrierProgress(hashMapOf()) } },
            { state ->

                when (state) {
                    is Result.Success -> barrierProgressLiveData.setValue(state.data)
                    else -> {}
                }

            }
        )
    }

    /**
     * onSuccess defaults to a no-op and is never invoked on failure or any other non-success
     * state.
     */
    fun requestBarrier(onSuccess: () -> Unit = {}) {
        launch(
            { execute { api.barrier(hashMapOf()) } },
            { state ->

                when (state) {
                    is Result.Success -> {
                        // setValue must be called on the main thread; active observers are
                        // notified before onSuccess runs, so the callback can read the fresh
                        // value.
                        barrierLiveData.setValue(state.data)
                        onSuccess()
                    }

                    else -> Unit
                }
            }
        )
    }

    fun fetchTurntableInfo() {
        launch(
            { execute { api.turntableInfo(hashMapOf()) } },
            { state ->

                when (state) {
                    is Result.Success -> turntableLiveData.setValue(state.data)
                    else -> Unit
                }
            }
        )
    }
}
