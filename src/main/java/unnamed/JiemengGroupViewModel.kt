/*
 * Keeps a selected category index and LiveData for categories and keywords. Loading categories for
 * a group calls updateSelection. That call flags the class at selectedIndex, republishes the list,
 * and then requests keywords for the flagged class's id. setSelectedIndex only stores the index,
 * so callers must call updateSelection afterwards to refresh the flags and keywords.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.model.JiemengClass
import com.jallenia.base.data.model.JiemengKeyword

class JiemengGroupViewModel : BaseViewModel<JiemengRepository>() {
    // 当前选中的分类索引
    private var selectedIndex = 0

    // 分类列表数据
    private val classListLiveData = MutableLiveData<List<JiemengClass>>()

    // 关键词列表数据
    private val keywordListLiveData = MutableLiveData<List<JiemengKeyword>>()
    
    fun getClassList(): MutableLiveData<List<JiemengClass>> {
        return classListLiveData
    }
    
    fun getKeywordList(): MutableLiveData<List<JiemengKeyword>> {
        return keywordListLiveData
    }
    
    /**
     * No range check is done here; an index past the list end simply matches no class in
     * updateSelection.
     */
    fun setSelectedIndex(index: Int) {
        selectedIndex = index
    }
    
    /**
     * 根据解梦组ID获取分类列表
     */
    fun jiemengClassGetListByGroupId(groupId: Int) {
            launch({ mRepository.getClassListByGroupId(groupId) }, { classList ->
                classListLiveData.value = classList
                updateSelection()
            })
    }
    
    /**
     * 更新选中状态并加载对应的关键词列表
     */
    fun updateSelection() {
        // This does nothing until a class list has been loaded.
        classListLiveData.value?.let { classList ->
            if (selectedIndex >= 0) {
                var selectedClassId = 0
                classList.forEachIndexed { index, jiemengClass ->
                    if (index == selectedIndex) {
                        jiemengClass.select = true
                        selectedClassId = jiemengClass.id
                    } else {
                        jiemengClass.select = false
                    }
                }
                // The same list instance is re-set so observers are notified of the changed select
                // flags.
                classListLiveData.value = classList
                
                // 加载选中分类的关键词列表
                if (selectedClassId != 0) {
                    jiemengKeywordGetListByClassId(selectedClassId)
                }
            }
        }
    }
    
    /**
     * 根据分类ID获取关键词列表
     */
    fun jiemengKeywordGetListByClassId(classId: Int) {
        launch({ mRepository.getKeywordListByClassId(classId) }, { keywordList ->
            keywordListLiveData.value = keywordList
        })
    }
}
