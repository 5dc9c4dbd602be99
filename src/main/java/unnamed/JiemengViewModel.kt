package unnamed

import androidx.lifecycle.MutableLiveData
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.model.JiemengGroup

/** The groups of the dream dictionary, each with a few of its keywords. */
class JiemengViewModel : BaseViewModel<JiemengRepository>() {
    val groups = MutableLiveData<List<JiemengGroup>>()

    fun loadGroups() {
        launch({ mRepository.getGroupsWithKeywords(KEYWORDS_PER_GROUP) }, { list ->
            groups.value = list
        })
    }

    private companion object {
        const val KEYWORDS_PER_GROUP = 9
    }
}
