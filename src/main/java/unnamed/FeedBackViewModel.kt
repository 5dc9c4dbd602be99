/*
 * Holds the state of a feedback form and sends it to the server. loadSuggestions fills the
 * category list from SuggestionData and selects the first entry, and updateSelection then flags
 * the chosen item and copies its quick descriptions into quickDescList. The screen writes
 * selectedIndex, content and contact directly. submitInfo checks them and picUrl in order,
 * toasting the first missing field, then posts a string map and sets submitSuccess on success.
 * fetchOssConfig separately loads the upload config into ossConfig.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.OSSBean
import com.jallenia.base.data.bean.SuggestionBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import com.jallenia.base.util.ToastUtil

class FeedBackViewModel : BaseViewModel<BaseRepository<*>>() {

    // 提交结果
    val submitSuccess = MutableLiveData<Boolean>()
    val suggestions = MutableLiveData<List<SuggestionBean>?>()
    val quickDescList = MutableLiveData<List<String>?>()
    val picUrl = MutableLiveData<String>()
    val ossConfig  = MutableLiveData<OSSBean>()
    /**
     * -1 means no category is chosen, and submitInfo refuses to submit until a valid index is set.
     */
    var selectedIndex = -1
    var content = ""
    var contact = ""


    fun fetchOssConfig() {
        launch({
            execute {
                getApi().getOSSParam(
                    hashMapOf()
                )
            }
        }
        , onSuccess = { result ->
                if (result is Result.Success) {
                    ossConfig.value = result.data!!
                }
            })
    }
    fun submitInfo(){
        if (selectedIndex < 0) {
            ToastUtil.showShort("请选择问题分类")
            return
        }
        if (content.isEmpty()) {
            ToastUtil.showShort("请输入问题描述")
            return
        }
        // Length counts UTF-16 chars, so a 4-character description is rejected while 5 passes.
        if (content.length<5) {
            ToastUtil.showShort("请输入不少于5个字的问题描述")
            return
        }
        if (contact.isEmpty()) {
            ToastUtil.showShort("请输入联系方式")
            return
        }

        // Assumes suggestions is loaded and selectedIndex is within its bounds, otherwise this
        // throws.
        val selectBean = suggestions.value!![selectedIndex]

        val categoryList = mutableListOf<String>().apply { add(selectBean.type) }
        // The single category type is sent as a JSON array string, so a type "A" becomes ["A"].
        val categoryListStr = com.google.gson.Gson().toJson(categoryList)
        val picUrl = picUrl.value?:""
        if(picUrl.isEmpty()){
            ToastUtil.showShort("请上传图片")
            return
        }

        launch({
            val map = hashMapOf<String, String>().apply {
                put("categoryList", categoryListStr)
                put("content", content)
                put("pic", picUrl)
                put("contact", contact)

            }
            execute { getApi().feedBack(map) }
        }, onSuccess = { result ->
            if (result is Result.Success) {
                submitSuccess.value = true
            }
        })
    }

    fun updateSelection() {
        val tempList = suggestions.value

        if (tempList != null && selectedIndex >= 0) { // 确保索引有效
            // 遍历列表，更新所有项的选中状态
            for (i in tempList.indices) {
                // 只有当前索引等于 selectedIndex 时，isSelect 才为 true
                if (i == selectedIndex) {
                    tempList[i].isSelect = true
                    updateQuickDesc(tempList[i])
                } else {
                    tempList[i].isSelect = false
                }
            }
            // 再次将更新后的列表设置给 LiveData，触发观察者回调
            suggestions.value = tempList
        }
    }

    fun updateQuickDesc(bean: SuggestionBean) {
        val quickDesc = bean.quickDesc
        // A null or empty list leaves quickDescList unchanged, so the previous category's
        // descriptions stay in it.
        if (quickDesc != null && quickDesc.isNotEmpty()) {
            quickDescList.value = bean.quickDesc
        }
    }

    fun loadSuggestions() {
        val list = SuggestionData.getSuggestionList()
        suggestions.value = list
        // Setting index 0 here makes the first category the default choice.
        if( list!= null && list.isNotEmpty()) {
            selectedIndex = 0
            updateSelection()
        }
    }
}
