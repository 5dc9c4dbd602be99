/*
 * Runs the VIP purchase screen: it shows member status, a grid of packages, the user's avatar and
 * nickname, and a choice between WeChat payment and watching an ad. LiveData from the view model
 * drives the UI, and clicks write back into it. A WeChat payment goes from requestWechatPay to
 * fetchPayWechatConfig, then to the payWechatConfig observer, and finally to a PayReq handed to
 * EventTracker. The page also subscribes to EventBus. A PaySuccessEvent of type 3 opens the
 * success dialog. A LoginSuccessEvent resumes payment when the isShowing flag was set by
 * LoginRedirectAction. The small action classes reach the activity through vipViewModel and the
 * internal methods.
 */
package com.jallenia.weather.ui.vip.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.csxc.safeweather.R
import com.jallenia.ad.util.ReSplashHelper
import com.jallenia.base.manager.LoginManager
import com.jallenia.base.util.LoadingUtils
import com.jallenia.weather.AdActivityHost
import com.jallenia.weather.ui.login.activity.LoginActivity
import com.jallenia.weather.ui.web.WebViewActivity
import com.gyf.immersionbar.ImmersionBar
import com.tencent.mm.opensdk.modelpay.PayReq
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityVipInfoBinding
import unnamed.AdLauncher
import unnamed.ClickTracker
import unnamed.DateHelper
import unnamed.DialogHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import unnamed.EventTracker
import unnamed.LoginSuccessEvent
import unnamed.PaySuccessEvent
import unnamed.VipInfoViewModel
import unnamed.VipPackageAdapter

class VipInfoActivity : AdActivityHost<VipInfoViewModel, ActivityVipInfoBinding>() {

    /**
     * Assigned in setupAdapter. initListener and the memberInfo observer call it, so setupAdapter
     * has to run before either one touches it.
     */
    private lateinit var mVipAdapter: VipPackageAdapter

    // Exposes the protected view model to the dialog actions
    internal val vipViewModel: VipInfoViewModel
        get() = mViewModel

    override fun getLayoutId() = R.layout.activity_vip_info

    @SuppressLint("SetTextI18n")
    override fun initDataObserver() {
        // loadingState holds the payment option, not a loading flag. true means WeChat is selected
        // and only the WeChat pay button shows. false means the ad option is selected and only the
        // watch-ad button shows.
        mViewModel.loadingState.observe(this) { isSelect ->
            if (isSelect) {
                mDataBinding.ivWechatSelect.setBackgroundResource(R.drawable.icon_pay_select)
                mDataBinding.ivAdSelect.setBackgroundResource(R.drawable.icon_pay_unselect)
                mDataBinding.tvWatchAd.visibility = View.GONE
                mDataBinding.tvWechatPay.visibility = View.VISIBLE
            } else {
                mDataBinding.ivWechatSelect.setBackgroundResource(R.drawable.icon_pay_unselect)
                mDataBinding.ivAdSelect.setBackgroundResource(R.drawable.icon_pay_select)
                mDataBinding.tvWatchAd.visibility = View.VISIBLE
                mDataBinding.tvWechatPay.visibility = View.GONE
            }
        }

        mViewModel.memberInfo.observe(this) { data ->
            mDataBinding.layoutVipContent.visibility = View.VISIBLE
            // The expiry value is parsed through its string form into a Long for DateHelper. A
            // value that is not numeric throws NumberFormatException.
            if (data.memberExceedTime != null) {
                mDataBinding.tvExpireTime.text = DateHelper.formatDate(data.memberExceedTime.toString().toLong()) + "到期"
            } else {
                mDataBinding.tvExpireTime.text = "开通会员享多项VIP特权"
            }
            mVipAdapter.setData(data.priceList)
        }

        // Fires after fetchPayWechatConfig delivers a config, and passes its signed fields
        // straight into a PayReq.
        mViewModel.payWechatConfig.observe(this) {
            wechatPay(
                it.appId,
                it.nonceStr,
                it.packageValue,
                it.partnerId,
                it.prepayId,
                it.sign,
                it.timeStamp
            )
        }

        mViewModel.selectedPackage.observe(this) {
            mDataBinding.tvPrice.text = "${it.price}元"
            // Type codes map to labels: "1" is monthly, "2" is yearly, and both "3" and "4" are
            // lifetime. Any other code keeps the previous label. This label later becomes the
            // success dialog's text.
            when (it.type) {
                "1" -> {
                    mDataBinding.tvVipType.text = "包月"
                }

                "2" -> {
                    mDataBinding.tvVipType.text = "包年"
                }

                "3" -> {
                    mDataBinding.tvVipType.text = "终身"
                }

                "4" -> {
                    mDataBinding.tvVipType.text = "终身"
                }
            }
        }
    }

    /**
     * setupAdapter must come before initListener, because initListener registers a click listener
     * on mVipAdapter.
     */
    override fun initView() {
        ImmersionBar.with(this).titleBar(findViewById<View>(R.id.rlTitle)).init()
        EventBus.getDefault().register(this)
        setupAdapter()
        initListener()
    }

    /**
     * Only asks the view model to show loading. Member and user data are fetched in onResume
     * instead.
     */
    override fun loadData() {
        mViewModel.showLoading()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initView, so the destroyed activity stops receiving
        // events.
        EventBus.getDefault().unregister(this)
    }

    //支付成功触发
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PaySuccessEvent) {
        // Only payment events of type 3 are consumed here. Events of other types are left
        // untouched.
        if (event.type == 3) {
            event.consume()
            showPaySuccessDialog()
        }
    }

    /**
     * Runs on every return to the page, for example back from LoginActivity or from payment. This
     * way membership and the avatar or nickname reflect the latest state.
     */
    override fun onResume() {
        super.onResume()
        LoadingUtils.showLoadingDialog(this)
        mViewModel.fetchMemberInfo()
        refreshUserInfo()
        // When ReSplashHelper reports a re-splash, the last resume date is left unchanged.
        if (ReSplashHelper.isReSplash()) {
            return
        }
        setLastResumeDate(DateHelper.currentDate())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LoginSuccessEvent) {
        // isShowing is set only by LoginRedirectAction. Clearing it before paying means a later
        // login event won't start a second payment.
        if (mViewModel.isShowing) {
            //登录回来拉起微信支付
            mViewModel.isShowing = false
            requestWechatPay()
        }
    }

    /**
     * force defaults to false. The watch-ad button passes true, while ShowAdAction uses the
     * default.
     */
    internal fun showAdThen(force: Boolean = false, onAdFinished: () -> Unit) {
        AdLauncher.showAd(
            activity = this,
            force = force,
            onClose = {
                mDataBinding.ivBack.post {
                    // Posting through ivBack queues the callback on the UI thread, so it runs
                    // after the ad's close handling has returned.
                    onAdFinished()
                }
            },
        )
    }

    /**
     * Copies the server-provided fields into a PayReq unchanged and hands it to EventTracker.pay.
     */
    private fun wechatPay(
        appId: String,
        nonceStr: String,
        packageValue: String,
        partnerId: String,
        prepayId: String,
        sign: String,
        timeStamp: String,
    ) {
        // 设置个参
        val req = PayReq().apply {
            this.appId = appId              // 应用ID
            this.nonceStr = nonceStr        // 随机字符串
            this.packageValue = packageValue
            this.partnerId = partnerId
            this.prepayId = prepayId        // 预支付订单
            this.sign = sign                // 签名
            this.timeStamp = timeStamp      // 时间戳
        }
        EventTracker(this).pay(req)
    }

    private fun setupAdapter() {
        // Two columns. The adapter starts with null data and is filled later by the memberInfo
        // observer.
        mDataBinding.rvVipPackage.layoutManager = GridLayoutManager(this, 2)
        mVipAdapter = VipPackageAdapter(R.layout.item_vip_package, null)
        mDataBinding.rvVipPackage.adapter = mVipAdapter
    }

    internal fun requestWechatPay() {
        // Does nothing if no package is selected or its type is null. Otherwise the config arrives
        // later through the payWechatConfig observer.
        mViewModel.selectedPackage.value?.type?.let { mViewModel.fetchPayWechatConfig(it) }
    }

    internal fun onPayFailed() {
        showRetryDialog()
    }

    internal fun goToLogin() {
        startActivity(Intent(this, LoginActivity::class.java))
    }

    private fun showRetryDialog() {
        DialogHelper.showVipFailDialog(this, EmptyConfirmAction, ShowAdAction(this))
    }

    private fun showPaySuccessDialog() {
        // Reads whatever label the selectedPackage observer last wrote.
        val descText: String = mDataBinding.tvVipType.text.toString()
        DialogHelper.showVipSuccessDialog(this, descText, EmptyAction, NoopDialogAction)
    }

    private fun refreshUserInfo() {
        val isBindMobile = LoginManager.isBindMobile()
        val isBindWeChat = LoginManager.isBindWeChat()
        val userInfo = LoginManager.getUserInfo()
        // Bound to both or to WeChat only, the nickname is shown. Bound to mobile only, the masked
        // number is shown. Bound to neither, the text and avatar open login; else they open nothing.
        mDataBinding.ivAvatar.setOnClickListener(null)
        mDataBinding.tvNickname.setOnClickListener(null)
        if (isBindMobile && isBindWeChat) {
            if (userInfo != null) {
                userInfo.headimgurl?.let {
                    Glide.with(this)
                        .load(it)
                        .into(mDataBinding.ivAvatar)
                }
                mDataBinding.tvNickname.text = userInfo.nickname
            }
        } else if (isBindMobile && !isBindWeChat) {
            if (userInfo != null) {
                userInfo.headimgurl?.let {
                    Glide.with(this)
                        .load(it)
                        .into(mDataBinding.ivAvatar)
                }
                var mobile = userInfo.mobile
                var desText = ""
                // Keeps the first three and last four digits. For example, 13800001111 becomes
                // 138***1111. Any length other than 11 leaves the text empty.
                if (mobile != null && mobile.isNotEmpty() && mobile.length == 11) {
                    desText = mobile.substring(0, 3) + "***" + mobile.substring(7, mobile.length)
                }
                mDataBinding.tvNickname.text = desText
            }
        } else if (isBindWeChat && !isBindMobile) {
            if (userInfo != null) {
                userInfo.headimgurl?.let {
                    Glide.with(this)
                        .load(it)
                        .into(mDataBinding.ivAvatar)
                }
                mDataBinding.tvNickname.text = userInfo.nickname
            }
        } else {
            // With no binding, userInfo is ignored and the default avatar is loaded.
            Glide.with(this)
                .load(R.drawable.icon_vip_avatar)
                .into(mDataBinding.ivAvatar)
            mDataBinding.tvNickname.text = "点击登录"
            mDataBinding.ivAvatar.setOnClickListener {
                ClickTracker.trackClick(it)
                goToLogin()
            }
            mDataBinding.tvNickname.setOnClickListener {
                ClickTracker.trackClick(it)
                goToLogin()
            }
        }
    }

    private fun initListener() {
        mDataBinding.ivBack.setOnClickListener {
            ClickTracker.trackClick(it)
            finish()
        }

        mVipAdapter.setOnItemClickListener { adapter, view, position ->
            mViewModel.selectedIndex = position
            mViewModel.updateSelectedPackage()
        }

        mDataBinding.llWechatPay.setOnClickListener {
            ClickTracker.trackClick(it)
            // Writes the payment option that the loadingState observer above turns into button
            // visibility.
            mViewModel.loadingState.value = true
        }

        mDataBinding.llAdOption.setOnClickListener {
            ClickTracker.trackClick(it)
            mViewModel.loadingState.value = false
        }

        mDataBinding.tvWatchAd.setOnClickListener {
            ClickTracker.trackClick(it)
            // Forces the ad. When it closes, PayAfterAdAction opens the fail dialog, whose ad
            // action can show another ad.
            showAdThen(true, PayAfterAdAction(this))
        }

        mDataBinding.tvWechatPay.setOnClickListener {
            ClickTracker.trackClick(it)
            // 微信是否绑定
            if (LoginManager.isBindWeChat()) {
                requestWechatPay()
            } else {
                DialogHelper.showCommonDialog(
                    this,
                    des = "当前您未绑定微信，存在会员丢失的风险，建议您先绑定微信",
                    leftString = "微信登录",
                    rightString = "任性支付",
                    onCancel = LoginRedirectAction(this),
                    onOK = DismissAndPayAction(this),
                )
            }
        }
        mDataBinding.tvMemberAgreement.setOnClickListener {
            ClickTracker.trackClick(it)
            // The member agreement page opens in WebViewActivity, with its address passed under
            // the "url" extra.
            val intent = Intent(this, WebViewActivity::class.java)
            val url: String = "https://dashboard.weather-vendor.example/member?appId=65"
            intent.putExtra("url", url)
            startActivity(intent)
        }
    }
}
