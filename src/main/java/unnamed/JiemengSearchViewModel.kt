/*
 * Trims the typed text and, unless it is then empty, searches keywords through the repository,
 * publishing the list to keywords; a blank query clears the list at once.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.model.JiemengKeyword

/** Keyword search in the dream dictionary; an empty text finds nothing. */
class JiemengSearchViewModel : BaseViewModel<JiemengRepository>() {
    val keywords = MutableLiveData<List<JiemengKeyword>>()

    fun search(text: String) {
        // Text of only spaces trims to empty and clears the list without a query.
        val query = text.trim()
        if (query.isEmpty()) {
            keywords.value = emptyList()
            return
        }
        launch({ mRepository.searchKeywords(query) }, { list ->
            keywords.value = list
        })
    }
}
