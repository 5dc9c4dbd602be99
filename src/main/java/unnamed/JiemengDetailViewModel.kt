package unnamed

import androidx.lifecycle.MutableLiveData
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.model.JiemengKeyword

/** One keyword of the dream dictionary with its interpretation. */
class JiemengDetailViewModel : BaseViewModel<JiemengRepository>() {
    val keyword = MutableLiveData<JiemengKeyword>()

    fun loadKeyword(id: Int) {
        launch({ mRepository.getKeyword(id) }, { item ->
            item?.let { keyword.value = it }
        })
    }
}
