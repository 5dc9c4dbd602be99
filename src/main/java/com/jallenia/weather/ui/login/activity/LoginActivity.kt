package com.jallenia.weather.ui.login.activity

import com.csxc.safeweather.R
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.util.ToastUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityLoginWxBinding
import unnamed.ClickTracker
import unnamed.EventTracker
import unnamed.LoginSuccessEvent
import unnamed.LoginViewModel
import unnamed.PaySuccessEvent

/**
 * WeChat login: WeChat hands back an auth code, the server logs in (or binds WeChat to the current
 * account) with it, and the pages waiting for a login hear of it.
 */
class LoginActivity : BaseActivity<LoginViewModel, ActivityLoginWxBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_login_wx

    override fun regEvent(): Boolean = true

    override fun initView() {
        mDataBinding.ivBack.setOnClickListener {
            ClickTracker.trackClick(it)
            finish()
        }
        mDataBinding.tvWxLogin.setOnClickListener {
            ClickTracker.trackClick(it)
            EventTracker(this).trackEvent("login")
        }
    }

    override fun initDataObserver() {
        mViewModel.loginSuccess.observe(this) { success ->
            if (success) {
                EventBus.getDefault().post(LoginSuccessEvent(0))
                ToastUtil.showShort("登录成功")
                finish()
            }
        }
    }

    /** WeChat's answer to the login request carries the auth code. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWechatAuth(event: PaySuccessEvent) {
        if (event.type == 1) {
            event.consume()
            mViewModel.loginByWeChat(event.code)
        }
    }
}
