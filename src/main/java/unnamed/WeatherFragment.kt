/*
 * Shows the weather for one address in a nine-row list and reads a spoken forecast aloud over
 * background music. Weather flows from loadWeatherForAddress into the weatherData observer, which
 * stores weatherHomeBean and refreshes the adapter rows. toggleAudio builds a sentence from that
 * bean and asks the view model for speech; the audioText observer writes the decoded bytes to a
 * file, and playWeatherAudio plays that file through a two-stream SoundPool. The view model's
 * loadingState acts as the play/stop flag shared by toggleAudio and audioRunnable. EventBus events
 * switch ads and carry weather info, and scrolling deep into the list can complete a daily coin
 * task.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Dialog
import android.media.MediaPlayer
import android.media.SoundPool
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.csxc.safeweather.R
import com.jallenia.base.data.bean.HomeWeatherItemData
import com.jallenia.base.data.bean.MyAddressBean
import com.jallenia.base.data.bean.ReceiveGoldData
import com.jallenia.base.data.bean.TaskCenterData
import com.jallenia.base.data.bean.WeatherHomeBean
import com.jallenia.base.manager.LoginManager
import com.jallenia.base.util.CacheUtil
import com.jallenia.base.util.FileUtil
import com.jallenia.base.util.LoadingUtils
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.MMKVUtil
import com.jallenia.base.util.ToastUtil
import com.jallenia.base.util.UserTimeUtil
import com.jallenia.base.util.Utils
import com.umeng.analytics.MobclickAgent

import java.io.File
import java.io.FileOutputStream

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe
import com.google.gson.Gson

class WeatherFragment : BaseMvvmFragment<NewWeatherViewModel, FragmentNewWeatherBinding>() {

    /**
     * Null until setupRecyclerView runs from initView; every adapter?. call made before that does
     * nothing.
     */
    private var adapter: HomeWeatherAdapter? = null

    //播放天气音频相关
    private var musicStreamId : Int? = null
    private var speechStreamId : Int? = null
    private var unlockDialog: Dialog? = null
    private var taskGuideDialog: Dialog? = null
    /**
     * Rebuilt on every playWeatherAudio call, after the previous pool is released.
     */
    private var soundPool: SoundPool? = null
    /**
     * The path is fixed when the fragment is constructed. Each new speech result overwrites this
     * one file, and the same file is replayed when the spoken text has not changed.
     */
    private val audioFilePath = Utils.getApp().getExternalFilesDir("/Download/")?.path +
            "/audio/weatherforecast.mp3"
    /**
     * Set by loadData from the arguments or by updateAddress; reloadAddressWeather and loadData
     * dereference it with !!.
     */
    private var address: MyAddressBean.ItemAddressBean? = null
    private var audioAnimationView: LottieAnimationView? = null
    // 选中区域的天气数据
    private lateinit var weatherHomeBean: WeatherHomeBean
    //领取金币相关
    private var receiveGoldDialog: Dialog? = null
    /**
     * Holds the delayed audioRunnable; toggleAudio clears every pending callback on this handler.
     */
    private val uiHandler = Handler(Looper.getMainLooper())
    /**
     * Backing list of placeholder rows, handed to the adapter once; row content comes from
     * adapter.weatherData instead.
     */
    private val weatherItems = ArrayList<HomeWeatherItemData>()
    private val gson by lazy { Gson() }

    @SuppressLint("Range")
    private val audioRunnable = Runnable {
        resetAudioAnimation()
    }

    companion object {
        /**
         * The address is stored as a Serializable under "address", which is the key loadData reads
         * back.
         */
        fun newInstance(address: MyAddressBean.ItemAddressBean): WeatherFragment {
            val fragment = WeatherFragment()
            val args = Bundle()
            args.putSerializable("address", address)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * After the rewarded video, today's date is saved under "last_forty_time". The forty-day click
     * handler compares this date with today, so the unlock lasts only for the current date.
     */
    private fun showUnlockDialog() {
        unlockDialog = DialogHelper.showCommonDialog(
            activity = requireActivity(),
            des = "观看完整视频，播放完成，就可以免费查看40日天气预报（当日有效）",
            rightString = "观看视频",
            onOK = {
                it.dismiss()
                MobclickAgent.onEvent(Utils.getApp(), "see_forty_reward")
                requireAdActivity().startRewardVideoAD(true, onReward = {
                    CacheUtil.updateSharedPreferences("last_forty_time", DateHelper.currentDate())
                    mViewModel.openFortyWeather(requireActivity())
                })
            },
            showStyle = 1
        )
    }

    private fun reloadAddressWeather() {
        // The spinner is cleared either by the weatherData observer or by the 3-second fallback
        // below, whichever comes first.
        mViewModel.loadWeatherForAddress(address!!, true)
        mDataBinding.swipeRefresh.postDelayed({ stopRefreshing() }, 3000)
    }

    private fun stopRefreshing() {
        mDataBinding.swipeRefresh.isRefreshing = false
    }

    private fun resetAudioAnimation() {
        // The view is looked up again on each call because the icon sits inside an adapter row.
        audioAnimationView = view?.findViewById(R.id.ivAudio)
        audioAnimationView?.apply {
            cancelAnimation()
            setProgress(3.0F)
        }
        // Clearing loadingState makes the next toggleAudio start playback instead of stopping it.
        mViewModel.loadingState.value = false
    }

    private fun onRefreshClicked(view: View) {
        // The view argument is unused; the button opens the weather detail screen.
        mViewModel.openWeatherDetail(requireActivity())
    }

    private fun setupListeners() {
        mDataBinding.swipeRefresh.setOnRefreshListener { reloadAddressWeather() }

        mDataBinding.btnRefresh.setOnClickListener { onRefreshClicked(it) }

        // 滑到生活指数附近时完成每日任务
        mDataBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Acts only when scrolling settles and the last visible row is at position 5 or later.
            // showPointTaskGuide sets both autoRefresh and loading to true, so that path takes the
            // else branch and completes dailyTask directly. With loading false, only earn users
            // complete it, after type is set to 5.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    if (layoutManager.findLastVisibleItemPosition() >= 5) {
                        if (mViewModel.autoRefresh) {
                            if (!mViewModel.loading) {
                                if (UserTimeUtil.isEarnUser()) {
                                    mViewModel.dailyTask.type = 5
                                    mViewModel.completeDayTask(mViewModel.dailyTask) {
                                        showReceiveGoldDialog(it)
                                    }
                                }
                            } else {
                                mViewModel.completeDayTask(mViewModel.dailyTask) {
                                    showReceiveGoldDialog(it)
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Must run before any weather arrives, because the observer notifies fixed positions in this
     * list.
     */
    private fun setupRecyclerView() {
        // Nine placeholder rows with positions 0 to 8. Weather updates refresh the data rows 0, 2,
        // 3, 5, 6 and 8.
        repeat(9) { position ->
            val data = HomeWeatherItemData()
            data.setPosition(position)
            weatherItems.add(data)
        }

        mDataBinding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false).apply {
                isSmoothScrollbarEnabled = true
            }
        adapter = HomeWeatherAdapter(childFragmentManager).apply { setNewInstance(weatherItems) }
        mDataBinding.recyclerView.adapter = adapter

        val animator = mDataBinding.recyclerView.itemAnimator as SimpleItemAnimator
        // Stops notifyItemChanged from cross-fading a row each time weather updates.
        animator.supportsChangeAnimations = false
        // A cache of 20 is larger than the nine rows, so views scrolled off screen are kept rather
        // than rebound.
        mDataBinding.recyclerView.setItemViewCacheSize(20)
        mDataBinding.recyclerView.setHasFixedSize(true)

        // The adapter's refresh callback starts or stops the spoken forecast.
        adapter?.setOnRefreshListener(object : HomeWeatherAdapter.OnRefreshListener {
            override fun onRefresh() {
                toggleAudio()
            }
        })

        // Members open the forty-day forecast directly. Other users open it only if the date
        // stored by showUnlockDialog equals today; otherwise they see the unlock dialog.
        adapter?.setToFortyWeatherListener(object : HomeWeatherAdapter.OnFortyWeatherListener {
            override fun onFortyWeatherClick() {
                if (LoginManager.isMember()) {
                    mViewModel.openFortyWeather(requireActivity())
                } else {
                    if (DateHelper.currentDate() == CacheUtil.getSharedPreferences("last_forty_time")) {
                        mViewModel.openFortyWeather(requireActivity())
                    } else {
                        showUnlockDialog()
                    }
                }
            }
        })
    }

    override fun getLayoutId(): Int = R.layout.fragment_new_weather

    override fun initView() {
        mDataBinding.swipeRefresh.setColorSchemeResources(R.color.colorPrimary)
        // The spinner is shown at once and stays until the first weatherData value arrives.
        mDataBinding.swipeRefresh.isRefreshing = true
        setupRecyclerView()
        setupListeners()
    }

    override fun loadData() {
        // Throws on the !! below if the fragment was created without newInstance arguments.
        address = arguments?.get("address") as MyAddressBean.ItemAddressBean?
        mViewModel.loadWeatherForAddress(address!!)
        scheduleMemberExpiry()
    }

    private fun scheduleMemberExpiry() {
        val loginManager = LoginManager
        if (loginManager.isTemporaryMember()) {
            // The stored experience time plus two hours, minus now. Example: with 90 minutes
            // elapsed, the delay is 30 minutes, or 1,800,000 ms. If that time has already passed,
            // nothing is scheduled here.
            val delay = loginManager.getMemberExperienceTime() +  2 * 60 * 60 * 1000L - System.currentTimeMillis()
            if (delay > 0) {
                mDataBinding.headerView.postDelayed({
                    expireMemberExperience()
                }, delay)
            }
        }
    }

    private fun expireMemberExperience() {
        ToastUtil.showShort("您的会员体验已经到期")
        // Resetting the time to 0 and posting AdSwitchEvent(true) makes onAdSwitchEvent show the
        // ad rows again.
        LoginManager.setMemberExperienceTime(0L)
        EventBus.getDefault().post(AdSwitchEvent(true))
    }

    override fun initDataObserver() {
        mViewModel.weatherData.observe(this) {
            mDataBinding.swipeRefresh.isRefreshing = false
            // 保存最新天气数据（供语音播报使用）
            weatherHomeBean = it.weatherHomeBean
            AqiLevel.loadTopBackground(mDataBinding.ivBgTopImg)
            if (address != null) {
                EventBus.getDefault().post(WeatherAreaEvent(address!!.areaId))
            }
            // Only rows 0, 2, 3, 5, 6 and 8 are renotified; rows 1, 4 and 7 keep their current
            // binding.
            adapter?.weatherData = it
            adapter?.apply {
                notifyItemChanged(0)
                notifyItemChanged(2)
                notifyItemChanged(3)
                notifyItemChanged(5)
                notifyItemChanged(6)
                notifyItemChanged(8)
            }
        }

        mViewModel.audioText.observe(this) {
            // The icon starts looping here, while the speech is decoded and saved, before playback
            // begins.
            audioAnimationView = view?.findViewById(R.id.ivAudio)
            audioAnimationView?.apply {
                cancelAnimation()
                setAnimation("json/weather_play_icon.json")
                repeatCount = LottieDrawable.INFINITE
                playAnimation()
            }
            var audioFileOS: FileOutputStream? = null
            // If the file cannot be created nothing is written. playWeatherAudio then uses
            // whatever file already exists, or returns when there is none.
            if (FileUtil.createOrExistsFile(audioFilePath)) {
                audioFileOS = FileOutputStream(audioFilePath)
            } else {
                LogUtil.e("create $audioFilePath failed!")
            }
            // The value is Base64 text; the decoded bytes replace the whole file content.
            val audioBytes = Base64.decode(it, Base64.DEFAULT)
            audioFileOS?.write(audioBytes)
            audioFileOS?.close()
            playWeatherAudio()
        }
    }

    private fun playWeatherAudio() {
        audioAnimationView = view?.findViewById(R.id.ivAudio)
        audioAnimationView?.let {
            it.cancelAnimation()
            it.setAnimation("json/weather_play_icon.json")
            it.repeatCount = LottieDrawable.INFINITE
            it.playAnimation()
        }

        // Two streams let the background music and the narration play together. The previous
        // play's pool is released first.
        soundPool?.release()
        // Two streams let the background music and the narration play at the same time.
        soundPool = SoundPool.Builder().setMaxStreams(2).build()
        val normalAudioId = soundPool?.load(requireContext(), R.raw.weatherbeijingmusic, 1)

        // 加载 MP3 文件播报音乐
        val mp3AudioId = soundPool?.load(audioFilePath, 1)
        // 检查播报文件是否存在，不存在不播放
        val file = File(audioFilePath)
        // Both loads are already queued at this point; returning here skips the duration lookup
        // and the listener.
        if(!file.exists()) return
        // 获取 MP3 的时长（毫秒）
        val mediaPlayer = MediaPlayer().apply {
            setDataSource(audioFilePath)
            prepare()
        }
        val audioDurationMs = mediaPlayer.duration.toLong()
        mediaPlayer.release()

        // 定义变量来跟踪加载状态
        var audioSuccessLoadCount = 0
        soundPool?.setOnLoadCompleteListener { pool, _, status ->
            LoadingUtils.closeDialog()
            if (status == 0) {
                audioSuccessLoadCount++

                // 只有当两个音频都加载成功时才播放
                if (audioSuccessLoadCount == 2) {
                    normalAudioId?.let {
                        // 播放背景音乐
                        musicStreamId = pool.play(
                            it, 0.6F, 0.6F, 1, 0, 1f
                        )
                    }

                    mp3AudioId?.let {
                        // 播放 MP3
                        speechStreamId = pool.play(
                            it, 1F, 1F, 1, 0, 1f
                        )
                        // 播报结束后重置动画
                        uiHandler.postDelayed(audioRunnable, audioDurationMs)
                    }
                }
            } else {
                ToastUtil.showShort("播放失败，请重试")
            }
        }
    }

    fun toggleAudio() {
        MMKVUtil.save("isClickWeatherAudio", "1")
        // A true loadingState means audio is loading or playing, so this call stops it.
        if (mViewModel.loadingState.value == true) {
            mViewModel.loadingState.value = false
            // 停止正在播放的背景音乐
            musicStreamId?.let { soundPool?.stop(it) }
            // 停止正在播放的 MP3
            speechStreamId?.let { soundPool?.stop(it) }
            // 移除延迟更新的回调
            uiHandler.removeCallbacksAndMessages(null)
            // 重置动画
            audioAnimationView = view?.findViewById(R.id.ivAudio)
            audioAnimationView?.cancelAnimation()
            audioAnimationView?.setProgress(1F)
            return
        }
        mViewModel.loadingState.value = true
        // 基于选中地的实时/逐日天气
        val weatherDailyList = weatherHomeBean.weatherDailyList
        val realtimeBean = weatherHomeBean.realtimeData

        // Needs at least three daily entries: index 1 is read as today and index 2 as tomorrow.
        if(weatherDailyList.size > 2) {
            val todayBean = weatherDailyList[1]
            val tmrBean = weatherDailyList[2]
            // Equal bounds give a single value, for example 20 and 20 give "20度". Different bounds
            // give a range, for example 18 and 25 give "18到25度".
            val todayTemp = if (todayBean.minTemperature == todayBean.maxTemperature) {
                "${todayBean.maxTemperature}度"
            } else {
                "${todayBean.minTemperature}到${todayBean.maxTemperature}度"
            }
            val tmrTemp = if (tmrBean.minTemperature == tmrBean.maxTemperature) {
                "${tmrBean.maxTemperature}度"
            } else {
                "${tmrBean.minTemperature}到${tmrBean.maxTemperature}度"
            }
            val morningSkycon = AqiLevel.getSkyconTextByNum(tmrBean.morningSkyconNum)
            val afternoonSkycon = AqiLevel.getSkyconTextByNum(tmrBean.afternoonSkyconNum)
            // The same sky condition morning and afternoon is said once; otherwise it reads as
            // "morning转afternoon".
            val tmrSkycon = if (morningSkycon == afternoonSkycon) { morningSkycon } else { "${morningSkycon}转$afternoonSkycon" }
            val playText = getResources().getString(R.string.app_name) +
                    "，为您播报，今天天气${AqiLevel.getSkyconText(realtimeBean.skycon)}，" +
                    "温度${todayTemp}，" +
                    "空气质量${AqiLevel.getAqiText(todayBean.airQuality)}，" +
                    "明天天气，$tmrSkycon，" +
                    "温度${tmrTemp}，" +
                    "空气质量${AqiLevel.getAqiText(tmrBean.airQuality)}"
            // 内容未变时直接播放已有音频
            if (mViewModel.playText == playText) {
                playWeatherAudio()
            } else { // 新内容播放需要加载，并存储一下
                mViewModel.playText = playText
                // This dialog is closed by the SoundPool load listener in playWeatherAudio.
                LoadingUtils.showAudioLoadingDialog(requireContext())
                mViewModel.text2audio(playText)
            }
        }
    }

    fun hideAdLayouts() {
        adapter?.hideAdLayouts()
    }

    fun updateAddress(address: MyAddressBean.ItemAddressBean) {
        this.address = address
        mViewModel.loadWeatherForAddress(address)
    }

    fun getCurrentAddress(): MyAddressBean.ItemAddressBean? = address

    fun refreshAds() {
        adapter?.refreshAds()
    }

    fun scrollToTop() {
        mDataBinding.recyclerView.scrollToPosition(0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdSwitchEvent(event: AdSwitchEvent) {
        // Also received when expireMemberExperience posts AdSwitchEvent(true).
        if (event.showAd) {
            showAdLayouts()
        } else {
            hideAdLayouts()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun doubleSignSuccessEvent(event: DoubleSignSuccessEvent) {
        // Row 0 is rebound after a double sign-in succeeds.
        adapter?.notifyItemChanged(0)
    }

    /**
     * 显示上滑查看生活指数的提示
     */
    fun showPointTaskGuide(task: TaskCenterData.PointDailyTask) {
        // Setting both flags sends the scroll listener down its else branch, so reaching row 5
        // completes this task.
        mViewModel.autoRefresh = true
        mViewModel.loading = true
        mViewModel.dailyTask = task
        if (mViewModel.autoRefresh) {
            taskGuideDialog = DialogHelper.showNoticeDialog(
                requireActivity(),
                "上滑查看“生活指数”\n即可获得金币"
            )
        }
    }

    fun showAdLayouts() {
        adapter?.showAdLayouts()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // 页面恢复时关闭可能残留的加载框
        if (savedInstanceState != null) {
            LoadingUtils.closeDialog()
        }
    }

    override fun regEvent(): Boolean = true

    /**
     * 显示领取金币对话框
     */
    private fun showReceiveGoldDialog(data: ReceiveGoldData) {
        // Doubling plays a rewarded video, then redeems doublePointSecret. The callback reopens
        // this dialog with the new data, so doubling can repeat.
        receiveGoldDialog = DialogHelper.showGoldDialog(
            activity = requireAdActivity(),
            barrierBean = data,
            name = "查看生活指数",
            onRequestDouble = { dialog ->
                requireAdActivity().startRewardVideoAD(onReward = {
                    dialog.dismiss()
                    mViewModel.doublePoint(data.doublePointSecret) {
                        showReceiveGoldDialog(it)
                    }
                })
            }
        )
    }

    fun loadForecastAndSpeak(isFromLoc: Boolean, callBack: () -> Unit) {
        // Returns when no weather has arrived yet or there are fewer than two daily entries,
        // because index 1 is read below.
        if (!this::weatherHomeBean.isInitialized) return
        if(weatherHomeBean.weatherDailyList == null) return
        if(weatherHomeBean.weatherDailyList.size < 2) return

        // The !! throws if weatherData has no value or selectPlace is null.
        WeatherDataHolder.saveSelectPlace(mViewModel.weatherData.value?.selectPlace!!)
        WeatherDataHolder.saveRealtimeData(weatherHomeBean.realtimeData)
        // From location, the callback runs first and the event is posted 3 s later; otherwise the
        // event is posted at once.
        if (isFromLoc) {
            callBack()
            mDataBinding.swipeRefresh.postDelayed({
                postWeatherInfoEvent()
            }, 3000)
        } else {
            EventBus.getDefault().post(
                WeatherInfoEvent(weatherHomeBean.realtimeData, weatherHomeBean.weatherDailyList[1])
            )
        }
    }

    /**
     * 延迟发送天气信息事件
     */
    private fun postWeatherInfoEvent() {
        // Reads weatherHomeBean when it runs, so weather that arrives during the 3-second delay is
        // what gets sent.
        EventBus.getDefault().post(
            WeatherInfoEvent(
                weatherHomeBean.realtimeData,
                weatherHomeBean.weatherDailyList[1]
            )
        )
    }
}
