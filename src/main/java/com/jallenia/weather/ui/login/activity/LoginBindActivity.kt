/*
 * Runs a phone-binding screen. Edits and taps write the phone number and code into the view
 * model's LiveData, the send and bind buttons check those values and call the view model, and
 * observers react to the results. A successful code send starts a one-second Timer whose task runs
 * on the UI thread; it counts the send button down and blocks resends until the count reaches
 * zero. A successful bind posts LoginSuccessEvent over EventBus and closes the screen.
 */
package com.jallenia.weather.ui.login.activity

import android.content.Intent
import androidx.core.widget.doAfterTextChanged
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.util.ToastUtil
import com.jallenia.weather.ui.web.WebViewActivity
import com.csxc.safeweather.R
import java.util.Timer
import java.util.TimerTask
import unnamed.ClickTracker
import org.greenrobot.eventbus.EventBus
import unnamed.ActivityLoginBindBinding
import unnamed.LoginBindViewModel
import unnamed.LoginSuccessEvent

class LoginBindActivity : BaseActivity<LoginBindViewModel, ActivityLoginBindBinding>() {

    /**
     * Replaced by a fresh Timer each time a countdown starts, because a cancelled Timer cannot
     * schedule again; onDestroy cancels whichever one is current.
     */
    private var timer = Timer()
    /**
     * Seconds shown on the first tick. The task resets it to 59 when a countdown ends, so every countdown
     * reads 59s down to 01s.
     */
    private var countdownSeconds = 59L
    /**
     * A TimerTask can be scheduled only once, so startCountdown also creates a new one each time.
     */
    private var countdownTask = CountdownTask()
    /**
     * Cleared on the first countdown tick and set again when the count reaches zero; while it is
     * false, taps on the send button are ignored.
     */
    private var canResend = true

    override fun getLayoutId(): Int {
        return R.layout.activity_login_bind
    }

    override fun initDataObserver() {
        // On success the sent state is recorded in the view model and the countdown starts; on
        // failure only a toast appears.
        mViewModel.sendCodeResult.observe(this) { success ->
            if (success) {
                ToastUtil.showShort("发送验证码成功")
                mViewModel.setCodeSent(true)
                startCountdown()
            } else {
                ToastUtil.showShort("发送验证码失败")
            }
        }
        mViewModel.bindResult.observe(this) { success ->
            if (success) {
                // Posts LoginSuccessEvent(1) to any EventBus subscriber before this screen
                // finishes.
                EventBus.getDefault().post(LoginSuccessEvent(1))
                ToastUtil.showShort("绑定手机号成功")
                finish()
            } else {
                ToastUtil.showShort("请输入正确的验证码")
            }
        }
        // The agree icon's selected state mirrors the view model's flag, which both agree views
        // toggle.
        mViewModel.agreed.observe(this) { agreed ->
            mDataBinding.ivAgree.isSelected = agreed
            refreshState()
        }
    }

    override fun initView() {
        initListener()
    }

    override fun loadData() {
        mViewModel.fetchInitialData()
    }

    private fun initListener() {
        mDataBinding.ivBack.setOnClickListener {
            ClickTracker.trackClick(it)
            finish()
        }
        mDataBinding.tvClose.setOnClickListener {
            ClickTracker.trackClick(it)
            finish()
        }

        // Each edit copies the text into the view model, and the send and bind handlers read those
        // values rather than the fields.
        mDataBinding.etPhone.doAfterTextChanged {
            mViewModel.phone.value = it.toString()
            refreshState()
        }
        mDataBinding.etCode.doAfterTextChanged {
            mViewModel.code.value = it.toString()
            refreshState()
        }
        mDataBinding.ivClearPhone.setOnClickListener {
            ClickTracker.trackClick(it)
            // Clearing the field fires doAfterTextChanged, which resets the view model's phone to
            // an empty string.
            mDataBinding.etPhone.setText("")
        }

        mDataBinding.tvSendCode.setOnClickListener {
            ClickTracker.trackClick(it)
            if (canResend) {
                val value = mViewModel.phone.value.orEmpty()
                // Only an 11-character phone number is sent; a 10-digit entry, for example, shows
                // a toast instead.
                if (value.isNotEmpty() && value.length == 11) {
                    mViewModel.sendCode(value)
                } else {
                    ToastUtil.showShort("请填写正确的手机号")
                }
            }
        }

        mDataBinding.ivAgree.setOnClickListener {
            ClickTracker.trackClick(it)
            mViewModel.toggleAgreed()
        }
        mDataBinding.tvAgree.setOnClickListener {
            ClickTracker.trackClick(it)
            mViewModel.toggleAgreed()
        }

        mDataBinding.tvUserAgreement.setOnClickListener {
            ClickTracker.trackClick(it)
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("url", "https://agreements.example/service?appId=APP_ID&aliasCode=")
            startActivity(intent)
        }
        mDataBinding.tvPrivacyPolicy.setOnClickListener {
            ClickTracker.trackClick(it)
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("url", "https://agreements.example/policy?appId=APP_ID&aliasCode=")
            startActivity(intent)
        }

        mDataBinding.tvBind.setOnClickListener {
            ClickTracker.trackClick(it)
            val phone = mViewModel.phone.value.orEmpty()
            val code = mViewModel.code.value.orEmpty()
            val agreed = mViewModel.agreed.value ?: false
            // Needs an 11-character phone number and a 4-character code, or the tap does nothing.
            // After that, the view model's code check and then the agreement are tested, each with
            // its own toast.
            if (phone.isNotEmpty() && phone.length == 11 && code.isNotEmpty() && code.length == 4) {
                if (mViewModel.isCodeValid()) {
                    if (agreed) {
                        mViewModel.bindPhone(phone, code)
                    } else {
                        ToastUtil.showShort("请先同意以下协议")
                    }
                } else {
                    ToastUtil.showShort("请输入正确的验证码")
                }
            }
        }
    }

    private fun startCountdown() {
        timer = Timer()
        countdownTask = CountdownTask()
        // A delay of 0 runs the first tick, which shows 59s, at once; later ticks follow every
        // 1000 ms.
        timer.schedule(countdownTask, 0, 1000)
    }

    private fun refreshState() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer thread so that no more ticks post view updates once the activity is
        // destroyed.
        timer.cancel()
        countdownTask.cancel()
    }

    inner class CountdownTask : TimerTask() {
        override fun run() {
            // run executes on the Timer's own thread, so the field and view updates are posted to
            // the main thread.
            runOnUiThread {
                if (countdownSeconds > 0) {
                    canResend = false
                    // Pads to two digits, so 5 shows as 05s; the count here never exceeds 59, so %
                    // 60 leaves it unchanged.
                    val secondsText = (countdownSeconds % 60).toString().let { text ->
                        if (text.length == 1) "0$text" else text
                    }
                    mDataBinding.tvSendCode.text = "${secondsText}s"
                } else {
                    canResend = true
                    // Ticks showing 59 down to 1 display text, and the 60th tick, about 59 s after
                    // the start, stops the task and timer and re-enables sending. Setting the
                    // count to 60 before the shared decrement leaves 59 for the next countdown.
                    cancel()
                    timer.cancel()
                    mDataBinding.tvSendCode.text = "发送"
                    countdownSeconds = 60
                }
                countdownSeconds--
            }
        }
    }
}
