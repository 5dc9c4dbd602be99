/*
 * Shows the points task center: the point balance, a seven-day sign-in strip, daily and newbie
 * task lists, account and VIP state, plus shortcuts to other screens. The view model's LiveData
 * drives the screen: each new task-center state goes through refreshPoints, which fills the
 * points, the sign-in text and both task lists. Tapping the current sign-day view plays a reward
 * ad, claims the double sign-in points and opens the gold dialog. That dialog can chain another
 * reward ad to double the reward and reopen itself with the result. EventBus events reload the
 * data after login, after task refreshes and after double sign-in. initView must fill taskViews
 * before bindClickListeners runs, because the sign-day listeners are attached by list index.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.csxc.safeweather.R
import com.jallenia.ad.util.ReSplashHelper
import com.jallenia.base.config.PointInfoHelper
import com.jallenia.base.constants.Constants
import com.jallenia.base.data.bean.HomeWeatherTotalData
import com.jallenia.base.data.bean.MyAddressBean
import com.jallenia.base.data.bean.ReceiveGoldData
import com.jallenia.base.data.bean.TaskCenterData
import com.jallenia.base.manager.LoginManager
import com.jallenia.base.util.CacheUtil
import com.jallenia.base.util.LoadingUtils
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.MMKVUtil
import com.jallenia.base.util.TimeUtil
import com.jallenia.weather.AdActivityHost
import com.jallenia.weather.ui.city.activity.CompairCityActivity
import com.jallenia.weather.ui.city.activity.EditCityActivity
import com.jallenia.weather.ui.earn.activity.WelfareActivity
import com.jallenia.weather.ui.earn.activity.WithDrawActivity
import com.jallenia.weather.ui.login.activity.LoginActivity
import com.jallenia.weather.ui.login.activity.LoginBindActivity
import com.jallenia.weather.ui.login.activity.LoginVerifyActivity
import com.jallenia.weather.ui.main.MainActivity
import com.jallenia.weather.ui.other.activity.AboutActivity
import com.jallenia.weather.ui.tool.activity.NewFeedBackActivity
import com.jallenia.weather.ui.vip.activity.VipInfoActivity
import com.jallenia.weather.ui.weatherdetail.activity.LifeDetailActivity
import com.jallenia.weather.ui.web.WebViewActivity
import com.jallenia.weather.view.MyRecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList

class TaskCenterFragment : BaseMvvmFragment<TaskCenterViewModel, FragmentTaskCenterBinding>() {
    /**
     * Holds the seven sign-day views in day order, signDay1 to signDay7. The position of a view is
     * the index passed to tryDoubleSign, and the whole list goes to
     * SignDayViewHelper.bindSignDays. initView clears and refills it, so re-creating the view does
     * not add duplicates.
     */
    private val taskViews = ArrayList<View>()

    /**
     * Set to true only in the close callback of showGoldRewardDialog, right before the full-screen
     * ad and VIP recharge dialog are shown.
     */
    private var doubleSignPending = false

    private var extraText = ""

    companion object {
        fun newInstance(): TaskCenterFragment = TaskCenterFragment()
    }



    /**
     * Only tasks whose isComplete is not -1 are kept. If none remain, the section is hidden with
     * GONE. Otherwise it is shown, or made INVISIBLE when rewards are disabled, and a fresh
     * adapter is built. A type 1 click claims the bind-mobile points if a mobile number is already
     * bound, else opens mobile verification. Type 2 does the same for WeChat, opening the login
     * screen when WeChat is not bound. Any other type does nothing on click.
     */
    private fun bindNewbieTasks(taskList: ArrayList<TaskCenterData.NewbieTask>) {
        val validTasks = arrayListOf<TaskCenterData.NewbieTask>().apply {
            // filterTo writes into a new list, so the caller's list is left unchanged.
            taskList.filterTo(this) { it.isComplete != -1 }
        }
        when {
            validTasks.isEmpty() -> {
                mDataBinding.layoutNewbieTask.visibility = View.GONE
            }

            else -> {
                if (UserManager.getInstance().isRewardEnabled()) {
                    mDataBinding.layoutNewbieTask.visibility = View.VISIBLE
                } else {
                    // INVISIBLE, unlike GONE, still takes up layout space, so the page keeps the
                    // same shape.
                    mDataBinding.layoutNewbieTask.visibility = View.INVISIBLE
                }
                mDataBinding.layoutNewbieTask.findViewById<TextView>(R.id.tv_task_des).text = "新手任务"
                val taskAdapter =
                    NewbieTaskAdapter(R.layout.item_earn_task, validTasks).apply {
                        setOnTaskClickListener(object :
                            NewbieTaskAdapter.OnTaskClickListener {
                            override fun onTaskClick(task: TaskCenterData.NewbieTask) {
                                when (task.type) {
                                    1 -> {
                                        if (LoginManager.isBindMobile()) {
                                            mViewModel.receiveBindMobilePoint {
                                                showGoldRewardDialog(it)
                                            }
                                        } else {
                                            startActivity(
                                                Intent(
                                                    requireActivity(),
                                                    LoginVerifyActivity::class.java
                                                )
                                            )
                                        }
                                    }

                                    2 -> {
                                        if (LoginManager.isBindWeChat()) {
                                            mViewModel.receiveBindWechatPoint {
                                                showGoldRewardDialog(it)
                                            }
                                        } else {
                                            startActivity(
                                                Intent(
                                                    requireActivity(),
                                                    LoginActivity::class.java
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                        })
                    }
                // This runs on every state update, and each run replaces the previous layout
                // manager and adapter.
                mDataBinding.layoutNewbieTask.findViewById<MyRecyclerView>(R.id.my_recyclerview).layoutManager =
                    LinearLayoutManager(requireActivity()).apply {
                        orientation = LinearLayoutManager.VERTICAL
                    }
                mDataBinding.layoutNewbieTask.findViewById<MyRecyclerView>(R.id.my_recyclerview).adapter =
                    taskAdapter
            }
        }
    }

    /**
     * Binds the daily task list, whose click handler dispatches on task.type. Type 1 plays a
     * reward ad, completes the task and shows the reward. Type 2 opens the welfare screen. Type 4
     * moves the main screen to the current address and opens the weather line. Types 5 and 6 hand
     * the task to MainActivity. These casts require the host activity to be MainActivity;
     * otherwise the cast throws ClassCastException.
     */
    private fun bindDailyTasks(taskList: ArrayList<TaskCenterData.PointDailyTask>) {
        mDataBinding.layoutDailyTask.findViewById<TextView>(R.id.tv_task_des).text = "日常任务"
        val dailyTaskAdapter =
            (TaskAdapter(
                R.layout.item_earn_task,
                taskList
            )).apply {
                setOnTaskClickListener(object  : TaskAdapter.OnTaskClickListener {
                    override fun onTaskClick(task: TaskCenterData.PointDailyTask) {
                        // A finished task, for example completeNumber 3 with total 3, gets no new
                        // action. Only type 2 still opens the welfare screen; every other type
                        // returns.
                        if (task.completeNumber >= task.total) {
                            if (task.type == 2) {
                                Intent(requireActivity(), WelfareActivity::class.java).apply {
                                    putExtra("intoType", "dailyTask")
                                }.also { startActivity(it) }
                            }
                            return
                        }

                        when (task.type) {
                            1 -> {
                                showRewardAd(true) {
                                    mViewModel.completeDayTask(task) {
                                        showGoldRewardDialog(it)
                                    }
                                }
                            }

                            2 -> {
                                Intent(requireActivity(), WelfareActivity::class.java).apply {
                                    putExtra("intoType", "dailyTask")
                                }.also { startActivity(it) }
                            }

                            4 -> {
                                // Passes the task along with the location so MainActivity can
                                // relate the weather-line visit to this task.
                                val city = AddressStore.currentAddress()
                                val mainActivity = requireActivity() as MainActivity
                                mainActivity.updateLocation(city.areaName, city.areaId, city.lon,
                                    city.lat, task)
                                mainActivity.openWeatherLine()
                            }

                            5 -> {
                                (requireActivity() as MainActivity).showDailyTask(task)
                            }

                            6 -> {

                                (requireActivity() as MainActivity).showCalendar(task)
                            }
                        }
                    }
                })
            }
        mDataBinding.layoutDailyTask.findViewById<MyRecyclerView>(R.id.my_recyclerview).layoutManager =
            LinearLayoutManager(requireActivity()).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
        mDataBinding.layoutDailyTask.findViewById<MyRecyclerView>(R.id.my_recyclerview).adapter =
            dailyTaskAdapter
    }

    private fun updateContinuityText(data: TaskCenterData) {
        // Builds the text from HTML so that only the day count is shown in green.
        mDataBinding.tvSignDays.text = Html.fromHtml(
            "已连续签到<font color='#3ED528'> ${data.continuityDays} </font>天"
        )
        SignDayViewHelper.bindSignDays(taskViews, data)
    }

    /**
     * If the cached point balance is 0 or less, it asks the server instead; the answer arrives
     * through pointInfoLiveData, which fills the same three views. Otherwise it shows the cached
     * values and copies the balance into data. In both cases it then rebinds the sign-in strip and
     * both task lists.
     */
    private fun refreshPoints(data: TaskCenterData) {
        if (PointInfoHelper.pointInfo.point <= 0) {
            mViewModel.fetchPointInfo()
        } else {
            val info = PointInfoHelper.pointInfo
            showPointCount(info.todayPoint)
            mDataBinding.tvPoint.text = "${info.point}"
            mDataBinding.tvMoney.text = "≈ ${info.money}元"
            // This changes the data object in place, and that object is the one held by the
            // current view state.
            data.point = PointInfoHelper.pointInfo.point
        }

        updateContinuityText(data)
        bindDailyTasks(data.pointDailyTaskList)
        bindNewbieTasks(data.newbieTaskList)
    }

    @SuppressLint("SetTextI18n")
    private fun showPointCount(pointCount: Int) {
        // Counts below 100000 are shown as-is. Larger counts are divided by 10000 and suffixed 万;
        // for example, 150000 is passed as 15.0 to MoneyFormatUtil.format.
        if (pointCount < 100000) {
            mDataBinding.tvTodayPoint.text = "${pointCount}"
        } else {
            // For example, 234567 gives 23.4567, and the formatted value is followed by the
            // suffix.
            mDataBinding.tvTodayPoint.text = "${MoneyFormatUtil.format((pointCount / 10000.0).toFloat())}万"
        }
    }

    /**
     * index is the position of the clicked view in taskViews, from 0 to 6.
     */
    private fun onTaskItemClick(index: Int, v: View) {
        ClickTracker.trackClick(v)
        tryDoubleSign(requireActivity(), index)
    }

    private fun bindClickListeners() {
        mDataBinding.layoutWithdraw.setOnClickListener { onWithdrawClick(this, it) }
        // The index captured here is the view's position in taskViews, which is why initView must
        // fill that list before this method runs.
        taskViews.forEachIndexed { i, v ->
            v.setOnClickListener { onTaskItemClick(i, it) }
        }
        mDataBinding.ivSetting.setOnClickListener { onSettingsClick(it) }
        mDataBinding.layoutLogin.setOnClickListener { onLoginBannerClick(it) }
        mDataBinding.layoutVip.setOnClickListener { onVipClick(it) }  // vip
        mDataBinding.layoutEditCity.setOnClickListener { onEditCityClick(it) }
        mDataBinding.layoutFishing.setOnClickListener { onCityLifeClick(it) }
        mDataBinding.layoutLifeWeb3.setOnClickListener { openLifeWebFourth(it) }
        mDataBinding.layoutLifeWeb2.setOnClickListener {
            openLifeWebThird(it)
        }
        mDataBinding.layoutFeedback.setOnClickListener { onFeedbackClick(it) }
        mDataBinding.layoutCompareCity.setOnClickListener { onCompareCityClick(it) }
        mDataBinding.layoutLifeWeb0.setOnClickListener { openLifeWebFirst(it) }
        mDataBinding.layoutLifeWeb1.setOnClickListener { openLifeWebSecond(it) }
    }

    private fun onCityLifeClick(v: View) {
        ClickTracker.trackClick(v)
        // Reads the cached current city as JSON; if it is missing or empty, the tap does nothing.
        val source = CacheUtil.getSharedPreferences("city_bean") ?: ""
        if (source.isNotEmpty()) {
            val areaBean =
                Gson().fromJson<MyAddressBean.ItemAddressBean>(source, object  : TypeToken<MyAddressBean.ItemAddressBean>() {}.type)
            val weather =
                CacheUtil.getSharedPreferences(
                    "${areaBean.areaId}"
                )
            if (!TextUtils.isEmpty(weather)) {
                val homeWeatherData =
                    Gson().fromJson(weather, HomeWeatherTotalData::class.java)
                if (homeWeatherData != null) {
                    val intent = Intent(context, LifeDetailActivity::class.java)
                    intent.putExtra("areaName", areaBean.areaName)
                    intent.putExtra("code", "${areaBean.areaId}")
                    intent.putExtra("lat", areaBean.lat)
                    intent.putExtra("lon", areaBean.lon)
                    intent.putExtra("lifeIndexType", "fishing")
                    // The temperature is null if any step of the nested weather data is missing.
                    intent.putExtra("tem", homeWeatherData.weatherHomeBean?.realtimeData?.temperature)
                    requireContext().startActivity(intent)
                }
            }
        }
    }

    private fun onCompareCityClick(v: View) {
        ClickTracker.trackClick(v)
        val source = CacheUtil.getSharedPreferences("city_bean") ?: ""
        if (source.isNotEmpty()) {
            val areaBean =
                Gson().fromJson<MyAddressBean.ItemAddressBean>(source, object  : TypeToken<MyAddressBean.ItemAddressBean>() {}.type)
            // The area id is sent under the key areaCode, while the fishing detail screen receives
            // it under code.
            val intent = Intent(context, CompairCityActivity::class.java)
            intent.putExtra("areaName", areaBean.areaName)
            intent.putExtra("areaCode", "${areaBean.areaId}")
            requireContext().startActivity(intent)
        }
    }

    private fun onEditCityClick(v: View) {
        ClickTracker.trackClick(v)
        val intent = Intent(requireActivity(), EditCityActivity::class.java)
        // The activity is started through the ad host, and the fade transition is then applied to
        // the current activity.
        requireAdActivity().startActivity(intent)
        requireActivity().overridePendingTransition(
            android.R.anim.fade_in,
            android.R.anim.fade_out
        )
    }

    /**
     * Each of the four openLifeWeb methods opens the WebView screen with one entry of
     * Constants.LIFE_WEB_URL, at index 0 to 3. Each layoutLifeWebN view is bound to index N.
     */
    private fun openLifeWebFirst(v: View) {
        ClickTracker.trackClick(v)
        val intent = Intent(requireContext(), WebViewActivity::class.java)
        intent.apply {
            putExtra("url", Constants.LIFE_WEB_URL[0])
            // Runs inside apply, so the url extra is already set when the activity starts.
            requireActivity().startActivity(intent)
        }

    }

    private fun openLifeWebSecond(v: View) {
        ClickTracker.trackClick(v)
        val intent = Intent(requireContext(), WebViewActivity::class.java)
        intent.apply {
            putExtra("url", Constants.LIFE_WEB_URL[1])
            requireActivity().startActivity(intent)
        }

    }

    private fun openLifeWebThird(v: View) {
        ClickTracker.trackClick(v)
        val intent = Intent(requireContext(), WebViewActivity::class.java)
        intent.apply {
            putExtra("url", Constants.LIFE_WEB_URL[2])
            requireActivity().startActivity(intent)
        }
    }


    private fun onSettingsClick(v: View) {
        ClickTracker.trackClick(v)
        AnalyticsManager.trackEvent("center_set_up")
        startActivity(Intent(context, AboutActivity::class.java))
    }
    private fun onVipClick(v: View) {
        ClickTracker.trackClick(v)
        AnalyticsManager.trackEvent("vip_click")
        startActivity(Intent(requireActivity(), VipInfoActivity::class.java))
    }

    private fun openLifeWebFourth(v: View) {
        ClickTracker.trackClick(v)
        val intent = Intent(requireContext(), WebViewActivity::class.java)
        intent.apply {
            putExtra("url", Constants.LIFE_WEB_URL[3])
            requireActivity().startActivity(intent)
        }

    }

    private fun onFeedbackClick(v: View) {
        ClickTracker.trackClick(v)
        startActivity(Intent(activity, NewFeedBackActivity::class.java))
    }

    /**
     * Takes the fragment as a parameter; bindClickListeners passes this.
     */
    private fun onWithdrawClick(fragment: TaskCenterFragment, v: View) {
        ClickTracker.trackClick(v)
        fragment.startActivity(Intent(fragment.requireActivity(), WithDrawActivity::class.java))
    }

    private fun onLoginBannerClick(v: View) {
        ClickTracker.trackClick(v)
        openLogin()
    }

    /**
     * Does nothing when both mobile and WeChat are bound. With only WeChat bound it opens
     * LoginBindActivity; every other case opens LoginActivity.
     */
    private fun openLogin() {
        val isBindMobile = LoginManager.isBindMobile()
        val isBindWeChat = LoginManager.isBindWeChat()

        if (isBindMobile && isBindWeChat) return

        val intent = when {
            !isBindMobile && !isBindWeChat -> Intent(activity, LoginActivity::class.java)
            isBindMobile && !isBindWeChat -> Intent(activity, LoginActivity::class.java)
            isBindWeChat && !isBindMobile -> Intent(activity, LoginBindActivity::class.java)
            else -> Intent(activity, LoginActivity::class.java)
        }
        startActivity(intent)
    }

    /**
     * Shows the default avatar first and replaces it only when headimgurl is not empty. The
     * binding state then picks the nickname and VIP-state text. With only a mobile bound, an
     * 11-digit number keeps its first 3 and last 4 digits, so 12345678901 becomes 123***8901. Any
     * other length leaves the nickname empty.
     */
    private fun updateUserInfo() {
        val isBindMobile = LoginManager.isBindMobile()
        val isBindWeChat = LoginManager.isBindWeChat()
        val info = LoginManager.getUserInfo()

        Glide.with(requireContext()).load(R.drawable.icon_head_default).into(mDataBinding.ivAvatar)
        info?.let {
            mDataBinding.tvNickname.text = it.nickname
            if (!it.headimgurl.isNullOrEmpty()) {
                Glide.with(requireContext()).load(it.headimgurl).into(mDataBinding.ivAvatar)
            }
        }

        when {
            // In the three bound-state branches, setPaymentState runs only when user info is not
            // null; the not-logged-in branch always calls it.
            isBindMobile && isBindWeChat -> info?.apply { setPaymentState("") }
            isBindMobile && !isBindWeChat -> info?.apply {
                val phone = mobile
                var displayPhone = ""
                if (phone?.isNotEmpty() == true && phone.length > 0 && phone.length == 11) {
                    val start = phone.substring(0, 3)
                    val end = phone.substring(7, phone.length)
                    displayPhone = "$start***$end"
                }
                mDataBinding.tvNickname.text = displayPhone
                setPaymentState("去绑定微信")
            }
            isBindWeChat && !isBindMobile -> info?.apply { setPaymentState("去绑定手机") }
            else -> {
                mDataBinding.tvNickname.text = "点击登录"
                setPaymentState("登录之后有更多福利")
            }
        }
    }



    private fun showRewardAd(preload: Boolean = false, onSuccess: () -> Unit) {
        // preload is passed on to the ad host, and onSuccess runs from the ad's success callback.
        requireAdActivity().startRewardVideoAD(preload, { onSuccess() })
    }

    /**
     * The first callback dismisses the dialog, plays a reward ad, asks doublePoint for the doubled
     * reward and calls this method again with the result, so doubling can chain. The second
     * callback applies only to accountType 1 when no doubling ad ran from this dialog. It sets
     * doubleSignPending and shows a full-screen ad followed by the VIP recharge dialog.
     */
    private fun showGoldRewardDialog(info: ReceiveGoldData) {
        // Local to this dialog, so each reopened dialog starts with its own false flag.
        var isVipTriggered = false

        DialogHelper.showGoldDialog(
            requireAdActivity(),
            info,
            "恭喜您，获得任务奖励",
            { dialog ->
                dialog.dismiss()

                showRewardAd(preload = false) {
                    if (info.accountType == 1) {
                        // Set only after the reward ad succeeds, so the second callback then skips
                        // the VIP ad.
                        isVipTriggered = true
                    }
                    mViewModel.doublePoint(info.doublePointSecret,
                        info.desType) { showGoldRewardDialog(it) }
                }
            },
            {
                if (info.accountType == 1 && !isVipTriggered) {
                    doubleSignPending = true
                    showFullScreenAd({
                        requireAdActivity().showRechargeVipDialog()
                    })
                }
            }
        )
    }

    /**
     * For example, 3 continuity days give raw index 2, so only the third view reacts; 10 days give
     * index 6. With no data the default of 1 selects index 0. A day already double-signed returns
     * at once. If the secret is null after the ad, nothing more happens.
     */
    fun tryDoubleSign(activity: Activity, index: Int) {
        // only the current sign day (clamped to 0..6) can be double signed
        val rawIndex = (mViewModel.viewState.value?.mTaskCenterData?.continuityDays ?: 1) - 1
        val signIndex = when {
            rawIndex >= 7 -> 6
            rawIndex < 0 -> 0
            else -> rawIndex
        }
        if (index != signIndex) return
        if ((mViewModel.viewState.value?.mTaskCenterData?.doubleSigned ?: 0) == 1) return

        showRewardAd(false) {
            mViewModel.viewState.value?.mTaskCenterData?.doubleSignedSecret?.let { secret ->
                activity.runOnUiThread {
                    doubleSignCallback(secret)
                }
            }
        }
    }

    /**
     * doubleSigned is set before the request, so another tap is rejected by tryDoubleSign while
     * the request runs. After the points arrive, it posts DoubleSignSuccessEvent, which
     * doubleSignSuccessEvent in this fragment also receives, and then shows the reward.
     */
    private fun doubleSignCallback(secret: String) {
        mViewModel.viewState.value?.mTaskCenterData?.apply { doubleSigned = 1 }
        // Assigns a new state object that holds the same task data, so observers run again and
        // refreshPoints redraws the screen.
        mViewModel.viewState.value = mViewModel.viewStateValue.copy(
            mViewModel.viewState.value?.mTaskCenterData
        )
        mViewModel.receiveDoubleSignPoint(secret) {
            EventBus.getDefault().post(DoubleSignSuccessEvent())
            showGoldRewardDialog(it)
        }
    }

    /**
     * For a paying member, the VIP icon is set, the text shows the expiry date and layoutVip is
     * hidden. Otherwise the icon is cleared and fallbackText is shown.
     */
    private fun setPaymentState(fallbackText: String) {
        LogUtil.d("TaskCenter","isPaymentMember:${ LoginManager.isPaymentMember()}")
        if (LoginManager.isPaymentMember()) {
            val drawableRes = ContextCompat.getDrawable(requireContext(), R.drawable.icon_task_vip_opened)
            drawableRes?.apply {
                // setCompoundDrawables draws a drawable only if its bounds are set, so they are
                // set here to its minimum size.
                setBounds(0, 0, minimumWidth, minimumHeight)
            }

            mDataBinding.tvVipState.setCompoundDrawables(drawableRes, null, null, null)

            val expireDate = DateHelper.formatDate(LoginManager.memberExpireTime)
            mDataBinding.tvVipState.text = "${expireDate}到期"
            mDataBinding.layoutVip.visibility = View.INVISIBLE
        } else {
            mDataBinding.tvVipState.setCompoundDrawables(null, null, null, null)
            mDataBinding.tvVipState.text = fallbackText
        }
    }




    /**
     * Runs on the main thread. When isSuccess is set, it marks the current data as double-signed
     * and republishes the state so the strip is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun doubleSignSuccessEvent(event: DoubleSignSuccessEvent) {
        if (event.isSuccess) {
            mViewModel.viewState.value?.mTaskCenterData?.apply {
                doubleSigned = 1
            }
            mViewModel.viewState.value = mViewModel.viewStateValue.copy(
                mViewModel.viewState.value?.mTaskCenterData
            )
        }
    }


    override fun getLayoutId() = R.layout.fragment_task_center

    /**
     * Shows the banner ad, fills taskViews in day order and attaches all listeners. When rewards
     * are disabled, it makes the ad, VIP, daily task, withdraw and earn-entry views INVISIBLE.
     */
    override fun initView() {
        AdLauncher.showBanner(requireActivity() as AdActivityHost<*, *>, mDataBinding.adContainer)
        taskViews.clear()
        taskViews.apply {
            add(mDataBinding.signDay1)
            add(mDataBinding.signDay2)
            add(mDataBinding.signDay3)
            add(mDataBinding.signDay4)
            add(mDataBinding.signDay5)
            add(mDataBinding.signDay6)
            add(mDataBinding.signDay7)
        }

        bindClickListeners()

        if (!UserManager.getInstance().isRewardEnabled()) {
            mDataBinding.adContainer.visibility = View.INVISIBLE
            mDataBinding.layoutVip.visibility = View.INVISIBLE
            mDataBinding.layoutDailyTask.visibility = View.INVISIBLE
            mDataBinding.layoutWithdraw.visibility = View.INVISIBLE
            mDataBinding.layoutEarnEntry.visibility = View.INVISIBLE
        }
    }

    override fun initVar() {
    }

    override fun initDataObserver() {
        // Fills the same views as refreshPoints does on its cached branch, using fresh server
        // values.
        mViewModel.pointInfoLiveData.observe(this) { pointInfo ->
            showPointCount(pointInfo.todayPoint)
            mDataBinding.tvPoint.text = "${pointInfo.point}"
            mDataBinding.tvMoney.text = "≈ ${pointInfo.money}元"
        }

        // Null states and states without task data are ignored.
        mViewModel.viewStateLiveData.observe(this) { uiState ->
            uiState?.mTaskCenterData?.let { state ->
                TaskCenterManager.update(state)
                refreshPoints(state)
            }
        }

        // Opens or closes one shared loading dialog as the loading flag changes.
        mViewModel.loading.observe(this) { isLoading ->
            if (isLoading) {
                LoadingUtils.showLoadingDialog(requireContext())
            } else {
                LoadingUtils.closeDialog()
            }
        }
    }

    override fun lazyLoadData() {
        mViewModel.loadTaskCenterData(view)
    }


    override fun regEvent() = true


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: TaskRefreshEvent) {
        // Reloads the whole task center whenever a TaskRefreshEvent is posted.
        mViewModel.loadTaskCenterData(view)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LoginSuccessEvent) {
        // If the last ordinary sign-in time is not today, the login signs in first.
        val lastSignInTime = MMKVUtil.get("ordinary_sign_in_time", 0L) as Long

        // Both branches end with the same refresh. The sign-in path defers it until doSign calls
        // back.
        if (!TimeUtil.isToday(lastSignInTime)) {
            mViewModel.doSign {
                onGoldReceivedAfterSignIn()
            }
        } else {
            updateUserInfo()
            mViewModel.loadTaskCenterData(view)
            mViewModel.fetchPointInfo()
        }
    }

    /**
     * Runs after the sign-in that follows a login, with the same refresh steps as the
     * already-signed-in branch.
     */
    private fun onGoldReceivedAfterSignIn() {
        updateUserInfo()
        mViewModel.loadTaskCenterData(view)
        mViewModel.fetchPointInfo()
    }

    /**
     * Does nothing while ReSplashHelper reports a re-splash. Otherwise it records the resume date
     * on MainActivity (the host must be MainActivity), then refreshes point info and user info.
     */
    override fun onResume() {
        super.onResume()

        if (ReSplashHelper.isReSplash()) return

        (activity as MainActivity).setLastResumeDate(DateHelper.currentDate())
        mViewModel.fetchPointInfo()
        updateUserInfo()
    }


}
