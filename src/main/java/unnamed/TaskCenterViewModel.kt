/*
 * Runs the task-center screen. It loads the task-center data and claims rewards for sign-in,
 * doubled points, daily tasks and phone or WeChat binding. Each action calls launch with a request
 * block that calls the api and a callback that gets the Result. A successful claim passes the
 * reward to the caller's onSuccess. Most handlers then copy the returned point and money into the
 * loaded TaskCenterData and into the shared PointInfoHelper.pointInfo, add receivePoint to
 * todayPoint, and publish a fresh ViewState copy so observers get a new value. These state updates
 * happen only after loadTaskCenterData has filled viewState.
 */
package unnamed

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.config.PointInfoHelper
import com.jallenia.base.constants.CacheKey
import com.jallenia.base.data.bean.LifeIndexDetailBean
import com.jallenia.base.data.bean.LoginInfoBean
import com.jallenia.base.data.bean.PointInfoBean
import com.jallenia.base.data.bean.ReceiveGoldData
import com.jallenia.base.data.bean.TaskCenterData
import com.jallenia.base.data.bean.TuiANumData
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import com.jallenia.base.util.MMKVUtil

class TaskCenterViewModel : BaseViewModel<BaseRepository<*>>() {
    private val loginInfo = MutableLiveData<LoginInfoBean>()
    val loading = MutableLiveData<Boolean>()
    val viewState = MutableLiveData(ViewState())
    val viewStateLiveData: LiveData<ViewState> get() = viewState
    /**
     * The !! cannot fail on its own, because viewState starts with a default ViewState(). It can
     * fail only if something later sets the LiveData to null.
     */
    val viewStateValue: ViewState get() = viewState.value!!
    val pointInfoLiveData = MutableLiveData<PointInfoBean>()
    private val lifeIndex = MutableLiveData<LifeIndexDetailBean>()
    private val lifeIndexDetail = MutableLiveData<LifeIndexDetailBean>()
    private val lifeIndexExtra = MutableLiveData<LifeIndexDetailBean>()

    /**
     * onSuccess runs before desType and accountType are set on the same object. A callback that
     * reads those fields straight away sees what the response carried.
     */
    fun doSign(onSuccess: (ReceiveGoldData) -> Unit) {
        launch({
            execute { getApi().doSign(HashMap()) }
        }, { result ->
            if (result is Result.Success) {
                onSuccess(result.data)
                result.data.desType = DialogHelper.DialogType.SIGN.ordinal
                result.data.accountType = 1
                MMKVUtil.save("double_point_secret", result.data.doublePointSecret)
                MMKVUtil.save("ordinary_sign_in_time", System.currentTimeMillis())
                viewStateLiveData.value?.let { viewState ->
                    viewState.mTaskCenterData?.run{
                        // The streak is raised on the device and not read back from the response,
                        // so 4 consecutive days becomes 5.
                        continuityDays += 1
                        signed = 1
                        point = result.data.point
                        money = result.data.money
                        // The daily total builds up locally: a todayPoint of 30 plus a
                        // receivePoint of 20 gives 50.
                        todayPoint = result.data.receivePoint + todayPoint
                        doubleSignedSecret = result.data.doublePointSecret
                        PointInfoHelper.pointInfo.money = result.data.money
                        PointInfoHelper.pointInfo.point = result.data.point
                        PointInfoHelper.pointInfo.todayPoint += result.data.receivePoint
                        // copy makes a new ViewState, so LiveData emits, but it wraps the same
                        // TaskCenterData object that was changed above.
                        this@TaskCenterViewModel.viewState.value = viewStateValue.copy(mTaskCenterData = this)
                    }
                }
            }
        })
    }

    fun doublePoint(doublePointSecret: String,kind:Int, onSuccess: (ReceiveGoldData) -> Unit) {
        launch({
            val requestBody = HashMap<String, String>()
            requestBody["doublePointSecret"] = doublePointSecret
            execute { getApi().receiveDoublePoint(requestBody) }
        }, { result ->
            if (result is Result.Success) {
                onSuccess(result.data)

                viewStateLiveData.value?.let { viewState ->
                    viewState.mTaskCenterData?.run{
                        // Only the SIGN kind marks doubleSigned and sets accountType. Any other
                        // kind just refreshes point and money.
                        when (kind) {
                            DialogHelper.DialogType.SIGN.ordinal -> {
                                this.doubleSigned = 1
                                result.data.accountType = 1
                            }
                        }
                        this.point = result.data.point
                        this.money = result.data.money
                        PointInfoHelper.pointInfo.money = result.data.money
                        PointInfoHelper.pointInfo.point = result.data.point
                        PointInfoHelper.pointInfo.todayPoint += result.data.receivePoint
                        this@TaskCenterViewModel.viewState.value = viewStateValue.copy(mTaskCenterData = this)
                    }
                }
            }
        })
    }

    fun fetchPointInfo() {
        launch({
            execute { getApi().pointInfo(HashMap()) }
        }, { result ->
            if (result is Result.Success) {
                pointInfoLiveData.value = result.data
                // This replaces the whole shared pointInfo object, which the reward handlers
                // otherwise change one field at a time.
                PointInfoHelper.pointInfo = result.data
            }
        })
    }

    //日常任务
    fun completeDayTask(
        dayTask: TaskCenterData.PointDailyTask,
        onSuccess: (ReceiveGoldData) -> Unit
    ) {
        launch({
            val requestBody = HashMap<String, String>()
            requestBody["dailyType"] = dayTask.type.toString()
            execute { getApi().receiveDailyTaskPoint(requestBody) }
        }, { result ->
            if (result is Result.Success) {
                onSuccess(result.data)
                result.data.desType = DialogHelper.DialogType.NORMAL.ordinal
                viewState.value?.let { viewState ->
                    viewState.mTaskCenterData?.run {
                        //刷新数据
                        if (dayTask.type != 3) {
                            // dayTask is changed in place, so the republished state shows the new
                            // count only when dayTask is the same object held in mTaskCenterData's
                            // list.
                            dayTask.completeNumber += 1

                        }

                        this.point = result.data.point
                        this.money = result.data.money

                        PointInfoHelper.pointInfo.money = result.data.money
                        PointInfoHelper.pointInfo.point = result.data.point
                        PointInfoHelper.pointInfo.todayPoint += result.data.receivePoint

                        this@TaskCenterViewModel.viewState.value =
                            viewStateValue.copy(mTaskCenterData = this)
                    }
                }
            }
        })
    }

    fun loadTaskCenterData(view: View?) {

        loading.value = true
        // This is a 5-second fallback that clears the spinner if the request stalls. With a null
        // view there is no fallback, and only the callbacks below clear it.
        view?.postDelayed ( { loading.value = false } ,5000)
        // The request block writes this captured variable and the result callback reads it. This
        // works because the callback runs after the block finishes.
        var tuiANumData: Result<TuiANumData>? = null
        launch({
            // The game-count query runs first, one after the other in the same block. Its result
            // does not go to the callback; only the task-center call's result does.
            tuiANumData = execute { getApi().queryTuiaGameNumber(HashMap()) }
            execute { getApi().getTaskCenterData(HashMap()) }
        }, { result ->
            if (result is Result.Success) {
                //日常任务
                val pointDailyTaskList = result.data.pointDailyTaskList
                // The type 3 and type 2 adjustments are skipped completely when the game-count
                // query failed.
                if (tuiANumData is Result.Success) {
                    val numData = (tuiANumData as Result.Success<TuiANumData>).data
                    pointDailyTaskList.forEach dayTask@{
                        if (it.type == 3) {
                            // Examples: a completeNumber of 1 or more becomes 3. Otherwise
                            // gameCounts of 5 gives 2 and gameCounts of 1 gives 1. Progress
                            // therefore stops at 2 of 3 until the server reports the task as done.
                            it.total = 3
                            //判断,不小于一就说明完成了
                            if (it.completeNumber >= 1) it.completeNumber = 3
                            else it.completeNumber = if (numData.gameCounts >= 3) 2 else numData.gameCounts
                        }
                        if (it.type == 2) {
                            // Type 2 completion comes from a flag stored on the device under
                            // todayWelfareTaskStatus. When the flag is unset it defaults to false.
                            val doneDailyWelfare = MMKVUtil.get(
                                CacheKey.todayWelfareTaskStatus,
                                false
                            ) as Boolean
                            if (doneDailyWelfare) {
                                it.completeNumber = 1
                            }
                        }
                    }
                }
                //未登录时过滤掉标题含“黄历”的日常任务
                val isLogin = UserManager.getInstance().isLogin()
                if (!isLogin) {
                    // Tasks with a null or empty title are kept. Only titles that contain the text
                    // are removed.
                    result.data.pointDailyTaskList = ArrayList(pointDailyTaskList.filter {
                        it.title.isNullOrEmpty() || !it.title!!.contains("黄历")
                    })
                }
                viewState.value = viewStateValue.copy(mTaskCenterData = result.data)
            }
            // Reached after any result, success or not, so the spinner clears even when the data
            // failed to load.
            loading.value = false
        }, {
            // The third lambda is the error path, and it also clears the spinner.
            loading.value = false
        })
    }

    // 领取手机绑定点子
    fun receiveBindMobilePoint(onSuccess: (ReceiveGoldData) -> Unit) {
        launch({
            execute { getApi().receiveBindMobilePoint(HashMap()) }
        }, { result ->
            if (result is Result.Success) {
                onSuccess(result.data)
                viewStateLiveData.value?.let { viewState ->
                    viewState.mTaskCenterData?.run{
                        // Only the first newbie task of type 1 is marked -1, and the break ends
                        // the loop. Other tasks keep their state.
                        for (newbieTaskBean in this.newbieTaskList){
                            when (newbieTaskBean.type) {
                                //手机绑定点兑换
                                1 -> {
                                    newbieTaskBean.isComplete = -1
                                    break
                                }
                            }
                        }


                        this.point = result.data.point
                        this.money = result.data.money
                        PointInfoHelper.pointInfo.money = result.data.money
                        PointInfoHelper.pointInfo.point = result.data.point
                        PointInfoHelper.pointInfo.todayPoint += result.data.receivePoint

                        this@TaskCenterViewModel.viewState.value =
                            viewStateValue.copy(mTaskCenterData = this)
                    }
                }

                // desType is set after onSuccess and after the state is published.
                result.data.desType = DialogHelper.DialogType.LOGINPHONE.ordinal
            }
        })
    }


    fun receiveDoubleSignPoint(doublePointSecret: String, onSuccess: (ReceiveGoldData) -> Unit) {
        launch({
            val requestBody = HashMap<String, String>()
            requestBody["doublePointSecret"] = doublePointSecret
            execute { getApi().receiveDoubleSignPoint(requestBody) }
        }, { result ->
            MMKVUtil.save("last_sign_in_time",System.currentTimeMillis())

            if (result is Result.Success) {
                onSuccess(result.data)

                // PointInfoHelper is updated here, outside the null checks below, so it changes
                // even when no task-center data is loaded.
                PointInfoHelper.pointInfo.money = result.data.money
                PointInfoHelper.pointInfo.point = result.data.point
                PointInfoHelper.pointInfo.todayPoint += result.data.receivePoint

                viewStateLiveData.value?.let { viewState ->
                    viewState.mTaskCenterData?.run{
                        this.doubleSigned = 1
                        result.data.accountType = 1
                        //刷新数据
                        this.point = result.data.point
                        this.money = result.data.money

                        this@TaskCenterViewModel.viewState.value =
                            viewStateValue.copy(mTaskCenterData = this)
                    }
                }

            }
        })
    }

    // 领取微信绑定点子
    fun receiveBindWechatPoint(onSuccess: (ReceiveGoldData) -> Unit) {
        launch({
            execute { getApi().receiveBindWechatPoint(HashMap()) }
        }, { result ->
            if (result is Result.Success) {
                onSuccess(result.data)
                viewStateLiveData.value?.let { viewState ->
                    viewState.mTaskCenterData?.run{

                        // This mirrors the phone-binding handler but marks the first newbie task
                        // of type 2.
                        for (newbieTaskBean in this.newbieTaskList){
                            when (newbieTaskBean.type) {
                                //微信绑定点兑换
                                2 -> {
                                    newbieTaskBean.isComplete = -1
                                    break
                                }
                            }
                        }
                        this.point = result.data.point
                        this.money = result.data.money
                        PointInfoHelper.pointInfo.money = result.data.money
                        PointInfoHelper.pointInfo.point = result.data.point
                        PointInfoHelper.pointInfo.todayPoint += result.data.receivePoint

                        this@TaskCenterViewModel.viewState.value =
                            viewStateValue.copy(mTaskCenterData = this)
                    }
                }

                result.data.desType = DialogHelper.DialogType.LOGINPHONE.ordinal
            }
        })
    }

    /**
     * The single field stays null until loadTaskCenterData succeeds. Until then every reward
     * handler skips its local state update.
     */
    data class ViewState(
        val mTaskCenterData: TaskCenterData? = null,
    )
}
