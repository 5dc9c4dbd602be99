package com.jallenia.weather.ui.login.activity

import android.os.CountDownTimer
import com.csxc.safeweather.R
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.util.ToastUtil
import org.greenrobot.eventbus.EventBus
import unnamed.ActivityLoginVerifyBinding
import unnamed.ClickTracker
import unnamed.LoginSuccessEvent
import unnamed.LoginVerifyViewModel

/**
 * Login with the phone number and the SMS code sent to it; a code can be sent again after 60 s.
 */
class LoginVerifyActivity : BaseActivity<LoginVerifyViewModel, ActivityLoginVerifyBinding>() {

    private var countdown: CountDownTimer? = null

    override fun getLayoutId(): Int = R.layout.activity_login_verify

    override fun initView() {
        mDataBinding.ivBack.setOnClickListener {
            ClickTracker.trackClick(it)
            finish()
        }
        mDataBinding.tvSendCode.setOnClickListener {
            ClickTracker.trackClick(it)
            if (countdown != null) return@setOnClickListener
            val phone = mDataBinding.etPhone.text.toString()
            if (phone.length == 11) {
                mViewModel.sendMobileCode(phone)
            } else {
                ToastUtil.showShort("请填写正确的手机号")
            }
        }
        mDataBinding.tvLogin.setOnClickListener {
            ClickTracker.trackClick(it)
            val phone = mDataBinding.etPhone.text.toString()
            val code = mDataBinding.etCode.text.toString()
            when {
                phone.length != 11 -> ToastUtil.showShort("请填写正确的手机号")
                code.isEmpty() -> ToastUtil.showShort("请输入验证码")
                else -> mViewModel.loginByMobile(phone, code)
            }
        }
    }

    override fun initDataObserver() {
        mViewModel.sendCodeResult.observe(this) { success ->
            if (success) {
                ToastUtil.showShort("发送验证码成功")
                startCountdown()
            } else {
                ToastUtil.showShort("发送验证码失败")
            }
        }
        mViewModel.loginResult.observe(this) { success ->
            if (success) {
                EventBus.getDefault().post(LoginSuccessEvent(1))
                ToastUtil.showShort("登录成功")
                finish()
            } else {
                ToastUtil.showShort("验证码错误")
            }
        }
    }

    private fun startCountdown() {
        countdown = object : CountDownTimer(60_000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                mDataBinding.tvSendCode.text = "${(millisUntilFinished + 999) / 1000}s"
            }

            override fun onFinish() {
                mDataBinding.tvSendCode.text = "发送"
                countdown = null
            }
        }.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        countdown?.cancel()
    }
}
