/*
 * Runs the launch screen. It animates a looping progress bar, requests the app config, and saves
 * the returned values into stores used elsewhere. Its SplashCallback methods show the agreement
 * dialog, and once onAgreed runs it initializes the app. It then waits for a network connection,
 * hands the ad container to AdLauncher, logs in if needed, and opens either city setup or the main
 * screen. Handler posts, the network Timer and open dialogs are all torn down in onDestroy.
 */
package com.jallenia.weather.ui.splash

import unnamed.AnalyticsManager
import android.app.Dialog
import android.content.Intent
import android.text.TextUtils
import android.widget.FrameLayout
import com.jallenia.base.data.bean.AppConfigBean
import com.jallenia.base.data.bean.WithDrawItem
import com.jallenia.base.manager.LoginManager
import com.jallenia.base.util.CacheUtil
import com.jallenia.base.util.LoadingUtils
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.ToastUtil
import com.jallenia.base.util.UserTimeUtil
import com.jallenia.weather.AdActivityHost
import com.jallenia.weather.ui.city.activity.AddCityActivity
import com.jallenia.weather.ui.main.MainActivity
import com.csxc.safeweather.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AddressStore
import unnamed.AdLauncher
import unnamed.AdSdkManager
import unnamed.AppInitializer
import unnamed.ChannelInfo
import unnamed.DialogHelper
import unnamed.DispatcherProvider
import unnamed.EventTracker
import unnamed.IdiomConfig
import unnamed.NetworkUtil2
import unnamed.ActivitySplashBinding
import unnamed.SplashCallback
import unnamed.SplashViewModel
import unnamed.WithDrawStore

class SplashActivity : AdActivityHost<SplashViewModel, ActivitySplashBinding>(), SplashCallback {

    private var agreementDialog: Dialog? = null
    private lateinit var splashAdContainer: FrameLayout
    private var networkDialog: Dialog? = null
    /**
     * Created only when setupViews finds no connection; cancelled from inside its own task once
     * online, and again in onDestroy.
     */
    private var networkTimer: Timer? = null
    private var pendingTarget: String = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }

    override fun initDataObserver() {
        // Each config emission is applied; both initView and setupViews call getAppConfig, so this
        // can run more than once.
        mViewModel.getAppConfigLiveData().observe(this) { appConfig ->
            applyAppConfig(appConfig)
        }
    }

    override fun initVar() {
        super.initVar()
    }

    override fun initView() {
        // Started before the config request so the bar is already moving while it loads.
        showProgressLoading()
        splashAdContainer = findViewById<FrameLayout>(R.id.splashAdContainer)
        mViewModel.getAppConfig()
        AdSdkManager.startAds(application, this)
    }

    override fun showAgreement() {
        // The channel flag picks which dialog appears, but both allow handlers do the same three
        // steps: init the ad SDK, persist has_show_agreement as true, then dismiss.
        if (ChannelInfo.isPrivacyRequired()) {
            // 隐私协议弹窗
            agreementDialog =
                DialogHelper.showAgreementDialog(this, true, onAllowClick = {
                    AdSdkManager.init(application,this)
                    // 保存隐私政策同意状态
                    CacheUtil.updateSharedPreferencesBoolean("has_show_agreement", true)
                    agreementDialog?.dismiss()
                })
        } else {
            // 隐私政策弹窗
            agreementDialog =
                DialogHelper.showPrivacyPolicyDialog(this, true, onAllowClick = {
                    AdSdkManager.init(application,this)
                    // 保存隐私政策同意状态
                    CacheUtil.updateSharedPreferencesBoolean("has_show_agreement", true)
                    agreementDialog?.dismiss()
                })
        }
    }

    /**
     * Back presses are ignored, so the user can't leave the splash screen mid-flow.
     */
    override fun onBackPressed() {}

    override fun enterLoadInterstitialAd(): Boolean {
        return false;
    }

    override fun outLoadInterstitialAd(): Boolean {
        return false;
    }

    override fun onAgreed() {
        // App-wide init runs before setupViews, so the ad and login steps find it already done.
        AppInitializer.get().init(application)
        // 一切准备就绪后，再执行设置
        setupViews()
    }

    override fun onSplashStart() {
        AnalyticsManager.trackEvent("launch_splash")
    }

    override fun onAdClosed() {}

    private fun setupViews() {
        splashAdContainer = findViewById<FrameLayout>(R.id.splashAdContainer)
        mViewModel.getAppConfig()
        // Posted to mHandler so onDestroy's removeCallbacksAndMessages can drop it if the activity
        // closes first.
        mHandler.post {
            var networkAvailable = NetworkUtil2.isNetworkConnected(this)
            if (!networkAvailable) {
                LoadingUtils.showLoadingDialog(this, "网络请求中")
                networkTimer = Timer()
                // 每 200ms 检查一次网络，恢复后再加载开屏广告
                networkTimer?.schedule(object : TimerTask() {
                    override fun run() {
                        networkAvailable = NetworkUtil2.isNetworkConnected(this@SplashActivity)
                        if (networkAvailable) {
                            AdSdkManager.startAds(application, this@SplashActivity)
                            LoadingUtils.closeDialog()
                            // cancel() stops only this task; networkTimer?.cancel() also ends the
                            // Timer thread so no further polls happen.
                            cancel()
                            networkTimer?.cancel()
                            mHandler.postDelayed({
                                runOnUiThread {
                                    loadSplashAd()
                                }
                            }, 500L)
                        }
                    }
                }, 0L, 200L)
            } else {
                // Online at once: same 500 ms delay as the recovered-network path, then the splash
                // ad.
                mHandler.postDelayed({
                    runOnUiThread {
                        loadSplashAd()
                    }
                }, 500L)
            }
        }
    }

    private fun showProgressLoading() {
        launch {
            // Adds 1 every 100 ms and wraps at 100: after 100 is set, the next pass reads 100,
            // resets to 0 and sets 1. A full sweep therefore takes about 10 s and repeats until
            // the coroutine is cancelled.
            while (true) {
                var progress = mDataBinding.progressContainer.progressBar.progress
                if (progress >= 100) {
                    progress = 0
                }
                mDataBinding.progressContainer.progressBar.progress = progress + 1
                // Only the delay moves to the io dispatcher; the progress write on the next pass
                // runs back on the launch context.
                withContext(DispatcherProvider.io) {
                    delay(100L)
                }
            }
        }
    }

    // 将检查和导航逻辑封装
    private fun checkLoginAndContinue() {
        // An existing login skips the request; otherwise success navigates and failure shows the
        // retry dialog.
        if (!LoginManager.isLogin()) {
            mViewModel.login(onSuccess = {
                navigateToNextScreen()
            }, onFail = {
                onLoginFailure()
            })
        } else {
            navigateToNextScreen()
        }
    }

    private fun loadSplashAd() {
        // checkLoginAndContinue is passed as the fallback, so the login and navigation step starts
        // from the ad flow.
        AdLauncher.show(
            activity = this,
            lifecycleOwner = this,
            container = mDataBinding.splashAdContainer,
            scene = null,
            fallback = {
                checkLoginAndContinue()
            }
        )
    }

    // 登录失败（网络/接口错误）→ 显示重试弹窗
    private fun onLoginFailure() {
        // Stops a retry dialog from being shown on a destroyed activity, since login callbacks can
        // arrive late.
        if (isDestroyed) return
        runOnUiThread {
            LoadingUtils.closeDialog()
            // Each retry shows a loading dialog; a failed retry shows a toast and re-enters this
            // method, so the dialog keeps reappearing until login succeeds.
            networkDialog = DialogHelper.showSplashLoginFailDialog(this) {
                LoadingUtils.showLoadingDialog(this)
                if (LoginManager.isLogin()) {
                    navigateToNextScreen()
                } else {
                    // On retry success the next screen opens; on failure the retry dialog shows again.
                    mViewModel.login(onSuccess = {
                        LoadingUtils.closeDialog()
                        navigateToNextScreen()
                    }, onFail = {
                        LoadingUtils.closeDialog()
                        ToastUtil.showShort("当前网络环境欠佳，请重新选择")
                        onLoginFailure()
                    })
                }
            }
        }
    }

    // 计算跳转目标并执行跳转
    private fun navigateToNextScreen() {
        runOnUiThread {
            val list = AddressStore.getAddresses()
            val default = AddressStore.currentAddress()
            // City setup opens only when there are no saved addresses and the current areaId is 0;
            // with an empty list but areaId 101, MainActivity opens.
            val intent = if (list.size == 0 && default.areaId == 0) {
                Intent(this, AddCityActivity::class.java).apply {
                    putExtra("is_from_splash", true)
                }
            } else {
                Intent(this, MainActivity::class.java)
            }
            startActivity(intent)
            // finish removes the splash screen from the back stack; the fade override applies to
            // this start-and-finish transition.
            finish()
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }

    private fun applyAppConfig(appConfig: AppConfigBean) {
        AnalyticsManager.trackEvent("config_data")

        LogUtil.d("appConfig.advertising = " + appConfig.advertising)

        //保存提现数据
        if (appConfig.withdrawParams.isEmpty()) {
            //json数据
            val data: ArrayList<WithDrawItem> = Gson().fromJson<ArrayList<WithDrawItem>>(
                WithDrawStore.getJson(), object : TypeToken<List<WithDrawItem?>?>() {}.type
            )
            WithDrawStore.saveList(data)
        } else {
            WithDrawStore.saveList(appConfig.withdrawParams)
        }

        // Non-positive values are skipped, so an earlier stored value stays in place.
        if (appConfig.earnCustomerSeconds > 0L) {
            UserTimeUtil.setEarnCustomerSeconds(appConfig.earnCustomerSeconds)
        }
        // 额外奖励参数
        IdiomConfig.setExtraRewardParams(appConfig.idiomExtraRewardParams)
        IdiomConfig.setDailyLimit(appConfig.idiomDailyLimit)
        //插屏广告间隔
        IdiomConfig.setInsertDelaySeconds(if (appConfig.nextInsertDelaySeconds <= 0) 30 * 60 else appConfig.nextInsertDelaySeconds)
        // 奖励广告间隔 60秒为固定值
        IdiomConfig.setRewardInterval(60)
        //详情广告间隔 60秒为固定值
        IdiomConfig.setInfoDelaySeconds(if (appConfig.nextInfoDelaySeconds > 0) appConfig.nextInfoDelaySeconds else 60)
        //新人礼包多金额
        IdiomConfig.setNewGiftMoney(if (TextUtils.isEmpty(appConfig.newGiftMoney)) "5.88" else appConfig.newGiftMoney)
    }

    override fun onDestroy() {
        // Pending handler posts are cleared first, so a delayed loadSplashAd can't run after
        // teardown. Dialogs, the Timer and the ad SDK are then released before super.onDestroy.
        mHandler.removeCallbacksAndMessages(null)
        LoadingUtils.closeDialog()

        mDataBinding.splashAdContainer.removeAllViews()
        agreementDialog?.dismiss() // 关闭弹窗
        networkDialog?.dismiss()
        networkTimer?.cancel()
        AdSdkManager.release()
        super.onDestroy()
    }

    companion object
}
