/*
 * Holds the VIP purchase screen state in LiveData. fetchMemberInfo loads member data and records
 * it in LoginManager and memberInfo. On any non-success result it uses a built-in four-plan price
 * list instead. Either way, updateSelectedPackage then flags the plan at selectedIndex and
 * publishes it to selectedPackage. fetchPayWechatConfig separately requests payment parameters for
 * one member type and stores them in payWechatConfig.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.VipInfoBean
import com.jallenia.base.data.bean.VipPayWechatBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import com.jallenia.base.manager.LoginManager
import com.jallenia.base.util.LoadingUtils
import com.jallenia.base.util.ToastUtil
import com.google.gson.Gson

class VipInfoViewModel: BaseViewModel<BaseRepository<*>>() {
    var isShowing = false
    val memberInfo = MutableLiveData<VipInfoBean>()
    // 当前选中的套餐对象
    val selectedPackage = MutableLiveData<VipInfoBean.ItemVipPackage>()
    
    val payWechatConfig = MutableLiveData<VipPayWechatBean>()
    val loadingState = MutableLiveData<Boolean>() //加载状态
    /**
     * Zero-based index into priceList. The default 3 picks the fourth plan, which in the built-in
     * list is type 4. An index past the end of the list flags no plan and leaves selectedPackage
     * unchanged.
     */
    var selectedIndex = 3

    fun showLoading(){
        loadingState.value = true
    }
    fun fetchPayWechatConfig(type:String) {
        launch(block = {
            val  params = HashMap<String, String>()
            params["memberType"] = type
            execute { getApi().purchaseMember(params) }
            },
                        onSuccess = {
            if (it is Result.Success ) {
                payWechatConfig.value = it.data
            }
        })
    }
     fun  updateSelectedPackage(){
        val memberInfo = memberInfo.value
        val priceList = memberInfo?.priceList
        // If there is no info, no list or a negative index, the method returns before any item or
        // LiveData changes.
        if (memberInfo==null||priceList==null||selectedIndex<0){
            return
        }
         priceList.forEachIndexed{index,item->
             if (index == selectedIndex) {
                 item.select = true
                 selectedPackage.value = item // 同步更新选中的套餐对象
             }
             else {
                 item.select = false
             }
         }
        // The items were changed in place, so reassigning the same object is what lets observers
        // of memberInfo see the new select flags.
        memberInfo.priceList = priceList
         this.memberInfo.value = memberInfo
    }

    fun fetchMemberInfo(){
        launch(block = {
            execute { getApi().getMemberInfo(HashMap()) }
            },
                        onSuccess = {
            if (it is Result.Success ){
                LoadingUtils.closeDialog()
                LoginManager.setMemberInfo(it.data)
                memberInfo.value  = it.data
                updateSelectedPackage()
            }else{
                // Any result other than Success falls through to here, so the screen still shows
                // plans while the toast reports the failure.
                val dataJson = """{
        "isMember": 0,
        "memberType": 0,
        "priceList": [
            {
                "fakePrice": 8.0,
                "price": 6.0,
                "type": 1,
                "notice": "体验1个月VIP专属服务"
            },
            {
                "fakePrice": 96.0,
                "price": 50.0,
                "type": 2,
                "notice": "体验1年VIP专属服务"
            },
            {
                "fakePrice": 6720.0,
                "price": 128.0,
                "type": 3,
                "notice": "终身享特权纯净体验"
            },
            {
                "fakePrice": 3680.0,
                "price": 12.0,
                "type": 4,
                "notice": "终身特权仅有开屏广告"
            }
        ]
    }"""
                                // The JSON carries no select flags; updateSelectedPackage sets
                                // them right after the parsed object is published.
                                val localData = Gson().fromJson(dataJson, VipInfoBean::class.java)

                                memberInfo.value =  localData
                updateSelectedPackage()
                                LoadingUtils.closeDialog()
                                ToastUtil.showShort("网络请求失败")
            }

        })
    }
}
