/*
 * Builds and shows the app's modal dialogs. Each public show method inflates a layout into a new
 * Dialog, binds text and click handlers, sometimes loads a feed ad into a container, sets how the
 * dialog can be cancelled and shows it; most of them return the Dialog so the caller can close it
 * later. Click handlers report back through caller-supplied lambdas or a PermissionListener. Some
 * handlers dismiss before the callback; others pass the Dialog to the callback and leave closing
 * it to the caller. The privacy, agreement and permission-confirm dialogs open one another to form
 * a consent flow, and the two customer dialogs share currentDialog so a permission explanation can
 * be closed once PermissionX answers.
 */
package unnamed

import com.permissionx.guolindev.PermissionX
import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.allen.library.shape.ShapeTextView
import com.jallenia.base.data.bean.ReceiveGoldData
import com.jallenia.base.util.ToastUtil
import com.jallenia.base.util.ViewUtil
import com.jallenia.weather.AdActivityHost
import com.jallenia.weather.util.adapter.AgreementModel
import com.csxc.safeweather.R
import com.didichuxing.doraemonkit.util.ClipboardUtils
import java.util.Timer
import kotlin.jvm.internal.Ref

/**
 * 对话框帮助类
 */
object DialogHelper {


    // 记录 当前dialog
    private var currentDialog: Dialog? = null

    /**
     * Callback pair for showLocationPermissionDialog. A tap on either allow control calls onAllow
     * and a tap on the not-allow control calls onDeny. The dialog is dismissed right after the
     * callback returns, so an implementation must not expect the dialog to still be showing
     * afterwards.
     */
    interface PermissionListener {
        fun onAllow()
        fun onDeny()
    }

    /**
     * 显示定位权限询问弹窗
     * @param activity
     * @param listener 权限选择回调
     * @return Dialog
     */
    fun showLocationPermissionDialog(activity: Activity, listener: PermissionListener): Dialog {
        // Builds the location dialog. Because it is made non-cancelable below, the back key and
        // outside taps do nothing, so the listener only hears from the three controls.
        val dialog = Dialog(activity, R.style.NewADDialogStyle)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_permission_location, null)
        val tvNotAllow = view.findViewById<TextView>(R.id.tv_not_allow)
        val ivAllow = view.findViewById<ImageView>(R.id.ivPermissionLocation)
        val tvAllow = view.findViewById<TextView>(R.id.tv_allow)
        val llAdContainer = view.findViewById<LinearLayout>(R.id.ll_ad_content)



        // A feed ad is requested into the layout's container only while the ad switch is off. With
        // ads hidden, the container is left as the layout defines it.
        if (!AppSwitchHelper.isHideAd()) {
            AdLauncher.loadFeedAd(
                activity as AdActivityHost<*, *>,
                llAdContainer,
            )
        }

        // Whatever visibility the layout gives the allow text and image, both are set to VISIBLE
        // 1500 ms later on the main thread. The posted task is not removed on dismiss, so it still
        // runs on the detached views if the user answers within that time.
        Handler(Looper.getMainLooper()).postDelayed({
            showViews(tvAllow,ivAllow)
        },1500)

        // The image and the text both count as allow and call onAllow, so a listener sees one
        // onAllow per tap on either of them.
        ivAllow.setOnClickListener {
            listener.onAllow()
            dialog.dismiss()

        }

        tvAllow.setOnClickListener {
            listener.onAllow()
            dialog.dismiss()
        }

        tvNotAllow.setOnClickListener {
            listener.onDeny()
            dialog.dismiss()
        }

        // Content is set after all handlers are wired. No show listener resizes this window, so
        // its size comes from the dialog style.
        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    /**
     * Makes both allow controls VISIBLE together; it is called only from the delayed task above.
     */
    private fun showViews(textView: TextView, imageView: ImageView) {
        textView.visibility = View.VISIBLE
        imageView.visibility = View.VISIBLE
    }

    /**
     * Delegates to ViewUtil.show; showNewUserDialog calls it 3 seconds after inflating its view.
     */
    private fun showCloseIcon(ivClose: ImageView) {
        ViewUtil.show(ivClose)
    }


    /**
     * 通用弹窗
     * @param title 标题
     * @param des 描述内容
     * @param onOK 点击确定回调
     * @return 返回dialog对象
     */
    fun showCommonDialog(
        activity: Activity,
        title: String = "温馨提示",
        des: String,
        leftString: String = "取消",
        rightString: String = "确定",
        onCancel: () -> Unit = {},
        onOK: (Dialog) -> Unit = {},
        showStyle: Int = 0
    ): Dialog {
        val dialog = Dialog(activity, R.style.NewADDialogStyle)
        // showStyle 0 selects dialog_common; any other value selects dialog_common_new. The same
        // view ids are then looked up in either layout.
        val view = if (showStyle == 0) {
            LayoutInflater.from(activity).inflate(R.layout.dialog_common, null)
        } else {
            LayoutInflater.from(activity).inflate(R.layout.dialog_common_new, null)
        }

        val titleView = view.findViewById<TextView>(com.jallenia.ad.R.id.tv_title)
        val desView = view.findViewById<TextView>(R.id.tv_des)
        val leftBtn = view.findViewById<TextView>(R.id.tv_not_allow)
        val rightBtn = view.findViewById<TextView>(R.id.tv_allow)


        dialog.setContentView(view)


        titleView.text = title
        desView.text = des
        leftBtn.text = leftString

        // The right button label is only overwritten for style 0, so with the new layout
        // rightString is ignored and the layout's own text stays.
        if (showStyle == 0) {
            rightBtn.text = rightString
        }

        // The left button dismisses first and then runs onCancel, so onCancel runs with the dialog
        // already closed.
        leftBtn.setOnClickListener {
            dialog.dismiss()
            onCancel()
        }
        // The right button does not dismiss. onOK receives the Dialog and must dismiss it itself,
        // and with the default empty lambda the dialog stays on screen.
        rightBtn.setOnClickListener {
            onOK(dialog)
        }

        // Once shown, the window is stretched to MATCH_PARENT in both directions so the layout's
        // own background covers the screen. Dialogs without this listener keep the size set by
        // their style.
        dialog.setOnShowListener {
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        // Neither the back key nor an outside tap closes this dialog, so the two buttons are the
        // only way out.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()

        return dialog
    }

    /**
     * 显示消息通知弹窗
     * @param activity
     * @param onAllowClick 允许权限回调
     * @return Dialog
     */
    fun showNotificationDialog(activity: Activity, onAllowClick: () -> Unit): Dialog {
        val dialog = Dialog(activity, R.style.NewADDialogStyle)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_open_notification, null)

        val tvNotAllow = view.findViewById<TextView>(R.id.tv_not_allow)
        val ivClose = view.findViewById<ImageView>(R.id.iv_close)
        val tvAllow = view.findViewById<TextView>(R.id.tv_allow)
        // Only the allow button runs the callback. The not-allow text and the close icon simply
        // dismiss, without telling the caller.
        tvAllow.setOnClickListener {
            onAllowClick()
            dialog.dismiss()
        }
        tvNotAllow.setOnClickListener {
            dialog.dismiss()
        }
        ivClose.setOnClickListener {
            dialog.dismiss()
        }

        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    /**
     * 福利领取成功弹窗
     */
    fun showWelfareSuccessDialog(
        activity: Activity?,
        showDoubule: Boolean,
        data: ReceiveGoldData,
        onClose: () -> Unit,
        onDouble: (Dialog) -> Unit
    ) {
        // Returns silently when there is no Activity or it is already destroyed, so no window is
        // added to a dead Activity and the callbacks never fire.
        if (activity == null || activity.isDestroyed) {
            return
        }
        val dialogRef = Dialog(activity, R.style.NewADDialogStyle)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_welfare_success, null)

        val tvLotteryNum = view.findViewById<TextView>(R.id.tv_lottery_num)
        val tvGoldNum = view.findViewById<TextView>(R.id.tv_gold_num)
        val tvKonw = view.findViewById<TextView>(R.id.tv_know)
        val rAdBtn = view.findViewById<RelativeLayout>(R.id.rl_double)
        val ivClose = view.findViewById<ImageView>(R.id.iv_close)


        // showDoubule chooses between a plain acknowledge text and the double button. Exactly one
        // of the two is VISIBLE.
        if (showDoubule) {
            tvKonw.visibility = View.GONE
            rAdBtn.visibility = View.VISIBLE
        } else {
            tvKonw.visibility = View.VISIBLE
            rAdBtn.visibility = View.GONE
        }

        // Shows the raw receivePoint number, not divided by 10000 as showGoldDialog does; for
        // example 500 is shown as "500".
        tvGoldNum.text = data.receivePoint.toString()

        tvKonw.setOnClickListener {
            dialogRef.dismiss()
            onClose()
        }

        // The double button neither dismisses nor calls onClose. onDouble gets the Dialog and
        // decides when to close it.
        rAdBtn.setOnClickListener {
            onDouble(dialogRef)
        }

        ivClose.setOnClickListener {
            dialogRef.dismiss()
            onClose()
        }

        dialogRef.setContentView(view)
        dialogRef.setOnShowListener {
            dialogRef.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        dialogRef.setCanceledOnTouchOutside(false)
        dialogRef.setCancelable(false)
        dialogRef.show()
    }


    /**
     * 领取金币弹窗
     * @param name 任务名称或描述内容
     * @param onRequestDouble 点击翻倍领取回调
     * @param onClose 关闭回调
     * @return 返回dialog对象
     */
    fun showGoldDialog(
        activity: AdActivityHost<*, *>,
        barrierBean: ReceiveGoldData,
        name: String,
        onRequestDouble: (Dialog) -> Unit = {
            it.dismiss()
        },
        onClose: () -> Unit = {}
    ): Dialog {
        // Uses ADDialogStyle, unlike the other dialogs here which use NewADDialogStyle. There is
        // no show listener either, so the style alone sets the window size.
        val dialog = Dialog(activity, R.style.ADDialogStyle)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_getgold, null)

        val rAdBtn = view.findViewById<RelativeLayout>(R.id.rl_start_double)
        val tvGoldNum = view.findViewById<TextView>(R.id.tv_gold_num)
        val ivClose = view.findViewById<ImageView>(R.id.iv_close)
        val tvh5 = view.findViewById<TextView>(R.id.tv_normal_button)
        val ivAd = view.findViewById<LinearLayout>(R.id.ll_ad_content)

        val tvdes = view.findViewById<TextView>(R.id.tv_des)
        val tvMoney = view.findViewById<TextView>(R.id.tv_my_gold)
        val tvCountdown = view.findViewById<TextView>(R.id.tv_countdownNum)
        val ivLight = view.findViewById<View>(R.id.iv_light)

        AnimUtil.startLightAnim(ivLight)
        // Builds the balance line as point, an approximately-equal sign, money and the yuan sign;
        // for example point 12000 and money "1.2" give "12000≈1.2元".
        tvMoney.text = "${barrierBean.point}≈${barrierBean.money}元"
        // Names longer than 8 characters are shown as they are. Shorter ones are wrapped in the
        // congratulation template; for example a 2-character task name produces a line reading
        // "Congratulations, you completed the <name> task" in Chinese.
        if (name.length > 8) {
            tvdes.text = name
        } else {
            tvdes.text = "恭喜您，完成${name}任务"
        }

        // The feed ad is loaded into the container only when ads are not hidden by the app switch.
        if (!AppSwitchHelper.isHideAd()) {
            AdLauncher.loadFeedAd(
                activity,
                ivAd,
            )
        }

        ivClose.setOnClickListener {
            dialog.dismiss()
            onClose()
        }
        tvh5.setOnClickListener {
            dialog.dismiss()
            onClose()
        }
        // The double button hands the Dialog to onRequestDouble. The default lambda only dismisses
        // it, and it does not call onClose.
        rAdBtn.setOnClickListener {
            onRequestDouble(dialog)
        }

        // 倒计时秒数，由计时任务每秒更新
        var countdown = Ref.IntRef().apply {
            // The countdown starts at 4. The IntRef object itself is passed to the task, so a
            // change the task makes is the same value seen through this reference.
            element = 4
        }

        // Schedules with delay 0 and a period of 1000 ms, so the first run is immediate. Timer
        // runs its tasks on its own background thread, not the UI thread. The task receives the
        // Timer itself along with the views it is given.
        val timer = Timer()
        timer.schedule(
            CountdownTimerTask(
                host = activity,
                countdown = countdown,
                countdownView = tvCountdown,
                actionButton = tvh5,
                doneIcon = ivClose,
                timer = timer
            ),
            0,
            1000
        )

        // receivePoint is divided by 10000 as a Float before formatting, so 25000 becomes 2.5f,
        // and a "+" is put in front of the formatted text.
        tvGoldNum.text = "+${MoneyFormatUtil.format(barrierBean.receivePoint / 10000f)}"

        // Only accessDoublePoint == 1 shows the animated double button and hides the normal
        // button. Any other value, 0 included, shows the normal button instead.
        if (barrierBean.accessDoublePoint == 1) {
            AnimUtil.startDoubleAnim(rAdBtn)
            rAdBtn.visibility = View.VISIBLE
            tvh5.visibility = View.GONE
        } else {
            rAdBtn.visibility = View.GONE
            tvh5.visibility = View.VISIBLE
        }

        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()

        return dialog
    }


    /**
     *
     *  展示新手金币弹窗
     * @param activity 当前Activity
     * @param onCancel 关闭按钮的回调
     * @param onOK 点击领取区域的回调
     * @return 弹窗对象
     */
    fun showNewUserDialog(
        activity: Activity,
        onCancel: () -> Unit,
        onOK: () -> Unit
    ): Dialog {
        val dialog = Dialog(activity, R.style.NewADDialogStyle)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_new_user, null)

        val ivOpen = view.findViewById<ImageView>(R.id.iv_open)
        val rlCenter = view.findViewById<RelativeLayout>(R.id.rl_center)
        val ivClose = view.findViewById<ImageView>(R.id.iv_close)
        val tv88 = view.findViewById<TextView>(R.id.tv_88)
        val tvText = view.findViewById<TextView>(R.id.tv_text)

        // The same configured amount fills both the large number and the sentence that tells the
        // user to watch a video to receive that many yuan in cash.
        tv88.text = IdiomConfig.getNewGiftMoney()
        tvText.text = "完整观看视频 领取${IdiomConfig.getNewGiftMoney()}元现金"

        AnimUtil.startButtonAnim(ivOpen)
        // view.postDelayed shows the close icon 3000 ms after inflation, so for the first 3
        // seconds the centre area is the only control the shown code reveals.
        view.postDelayed({
            showCloseIcon(ivClose)
        }, 3000)
        // The centre area dismisses and then calls onOK; the close icon dismisses and then calls
        // onCancel. Each tap ends the dialog.
        rlCenter.setOnClickListener {
            dialog.dismiss()
            onOK()
        }

        ivClose.setOnClickListener {
            dialog.dismiss()
            onCancel()
        }
        dialog.setContentView(view)

        dialog.setOnShowListener {
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()

        return dialog
    }

    /**
     * 显示复制QQ弹窗
     * @param activity
     * @return 返回dialog对象
     */
    fun showCustomerQqDialog(activity: AdActivityHost<*, *>): Dialog {
        val dialog = Dialog(activity, R.style.NewADDialogStyle)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_customer_qq, null)

        val ivClose = view.findViewById<ImageView>(R.id.dialog_white_close_icon)
        val tvCopyQing = view.findViewById<ShapeTextView>(R.id.tv_copy_qq)

        // Copies the fixed text "123456789" to the clipboard, shows a short success toast and
        // closes the dialog.
        tvCopyQing.setOnClickListener {
            ClipboardUtils.copyText("123456789")
            ToastUtil.showShort("复制成功")
            dialog.dismiss()
        }

        ivClose.setOnClickListener {
            dialog.dismiss()
        }

        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()

        return dialog
    }


    /**
     * 任务 进度弹窗
     * @param progress 已完成次数
     * @param activity
     * @param onCompleteClick 点击完成回调
     * @return 返回dialog对象
     */

    fun showReminderDialog(
        progress: Int,
        activity: AdActivityHost<*, *>,
        onCompleteClick: () -> Unit
    ): Dialog {
        val dialog = Dialog(activity, R.style.NewADDialogStyle)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_reminder, null)
        val ivClose = view.findViewById<ImageView>(R.id.dialog_white_close_icon)
        val progressBar = view.findViewById<ProgressBar>(R.id.pb)
        val tvProgress = view.findViewById<TextView>(com.jallenia.ad.R.id.tv_progress)
        val tvComplete = view.findViewById<TextView>(R.id.tv_complete)

        // The label always uses 3 as the total, so progress 2 reads "2/3".
        tvProgress.text = "${progress}/3"
        // Maps completed counts to percentages: 0 to 0, 1 to 33, 2 to 66 and 3 to 100. Any other
        // value, negative or above 3, sets the bar to 0 while the label still shows that value
        // over 3.
        when (progress) {
            0 -> progressBar.progress = 0
            1 -> progressBar.progress = 33
            2 -> progressBar.progress = 66
            3 -> progressBar.progress = 100
            else -> progressBar.progress = 0
        }
        ivClose.setOnClickListener {
            dialog.dismiss()
        }
        tvComplete.setOnClickListener {
            dialog.dismiss()
            onCompleteClick()
        }

        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()

        return dialog
    }


    /**
     *  私域弹窗
     */

    fun showPrivateDialog(
        activity: Activity,
        onCancel: () -> Unit = {},
        onOK: (Dialog) -> Unit = {}
    ): Dialog {
        val dialog = Dialog(activity, R.style.NewADDialogStyle)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_private, null)

        val tv_title = view.findViewById<TextView>(com.jallenia.ad.R.id.tv_title)
        val tvCancel = view.findViewById<TextView>(R.id.tv_not_allow)
        val tvOK = view.findViewById<TextView>(R.id.tv_allow)

        dialog.setContentView(view)

        // The title is a span text from AgreementCheckTextBuilder fed by a
        // PrivacyAgreementTextBuilder for this activity.
        tv_title.text = AgreementCheckTextBuilder.buildText(PrivacyAgreementTextBuilder(activity))
        // LinkMovementMethod makes clickable spans in the title respond to taps. The transparent
        // highlight keeps a coloured block from appearing behind a tapped link.
        tv_title.movementMethod = LinkMovementMethod.getInstance()
        tv_title.highlightColor = android.graphics.Color.TRANSPARENT

        tvCancel.setOnClickListener {
            dialog.dismiss()
            onCancel()
        }
        // The OK button does not dismiss; onOK gets the Dialog and must close it. Cancel dismisses
        // before onCancel runs.
        tvOK.setOnClickListener {
            onOK(dialog)
        }

        dialog.setOnShowListener {
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()

        return dialog
    }


    /**
     * 会员试用成功弹窗
     * @param typeDesc 试用权益描述
     * @param onCancel 关闭回调
     */
    fun showVipSuccessDialog(
        activity: Activity?,
        typeDesc: String,
        onCancel: () -> Unit,
        onOK: (Dialog) -> Unit
    ) {
        // Returns without showing anything for a null or destroyed Activity. This method returns
        // Unit, so callers get no handle to the dialog.
        if (activity == null || activity.isDestroyed) {
            return
        }

        val dialog = Dialog(activity, R.style.NewADDialogStyle)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_vip_success, null)
        val tvDesc = view.findViewById<TextView>(com.jallenia.ad.R.id.tv_desc)
        val ivClose = view.findViewById<ImageView>(R.id.iv_close)

        // Inserts typeDesc into a sentence meaning "you may enjoy the <typeDesc> trial benefit".
        tvDesc.text = "可享${typeDesc}试用权益"

        dialog.setContentView(view)
        // Only the close icon has a handler here; it dismisses and then calls onCancel.
        ivClose.setOnClickListener {
            dialog.dismiss()
            onCancel()
        }
        dialog.setOnShowListener {
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * 会员开通失败弹窗
     * @param onCancel 关闭回调
     * @param onOK 点击重试回调
     */
    fun showVipFailDialog(
        activity: Activity?,
        onCancel: () -> Unit,
        onOK: (Dialog) -> Unit
    ) {
        if (activity == null || activity.isDestroyed) {
            return
        }

        val dialog = Dialog(activity, R.style.NewADDialogStyle)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_vip_fail, null)
        val tvAgain = view.findViewById<RelativeLayout>(R.id.rl_again)
        val ivClose = view.findViewById<ImageView>(R.id.iv_close)

        dialog.setContentView(view)
        // The retry area dismisses first and then passes the already dismissed Dialog to onOK.
        tvAgain.setOnClickListener {
            dialog.dismiss()
           onOK(dialog)
        }
        ivClose.setOnClickListener {
            dialog.dismiss()
            onCancel()
        }
        dialog.setOnShowListener {
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * 任务提示弹窗
     * @param notice 提示文本
     * @param onClose 关闭回调
     * @return 返回dialog对象
     */
    fun showNoticeDialog(
        activity: Activity,
        notice: String,
        onClose:()->Unit = {}
    ): Dialog {
        val dialog = Dialog(activity, R.style.NewADDialogStyle)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_notice_task, null)
        val rlClose = view.findViewById<RelativeLayout>(com.jallenia.ad.R.id.rl_close)
        val tvTitle = view.findViewById<TextView>(com.jallenia.ad.R.id.tv_title)

        tvTitle.text = notice

        // onClose runs before dismiss, so while it runs the dialog is still showing.
        rlClose.setOnClickListener {
            onClose()
            dialog.dismiss()
        }

        dialog.setContentView(view)
        dialog.setOnShowListener {
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        // Unlike most dialogs here, the back key and outside taps close this one, and on that path
        // onClose is not called.
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.show()

        return dialog
    }

    /**
     * 开通会员弹窗
     * @param activity
     * @return 返回dialog对象
     */
    fun showOpenVipDialog(
        activity: Activity?,
        onExperience: () -> Unit,
        onOpenVip: () -> Unit
    ): Dialog? {
        // Returns null instead of a Dialog when the Activity is missing or destroyed, so callers
        // must handle null.
        if (activity == null || activity.isDestroyed) {
            return null
        }
        val dialog = Dialog(activity, R.style.NewADDialogStyle)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_open_vip, null)
        val btnExperience = view.findViewById<Button>(R.id.btn_experience)
        val btnOpenVip = view.findViewById<Button>(R.id.btn_open_vip)
        val ivClose = view.findViewById<ImageView>(R.id.iv_close)
        dialog.setContentView(view)
        // Both action buttons run their callback first and then dismiss. The close icon only
        // dismisses.
        btnExperience.setOnClickListener {
            onExperience()
            dialog.dismiss()
        }
        btnOpenVip.setOnClickListener {
            onOpenVip()
            dialog.dismiss()
        }
        ivClose.setOnClickListener {
            dialog.dismiss()
        }

        dialog.setOnShowListener {
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()

        return dialog
    }


    /**
     * 底部任务弹窗
     * @param min 最小值
     * @param max 最大值
     * @param onSubmit 点击前往回调
     */
    fun showBottomTaskDialog(
        activity: Activity,
        min: Int,
        max: Int,
        onDialogClose: () -> Unit,
        onSubmit: (Dialog) -> Unit
    ) {
        // Every step, show included, is inside the try, and any Exception thrown while building or
        // showing is caught and discarded, so this method returns normally either way.
        try {
            val dialog = Dialog(activity, R.style.NewADDialogStyle)
            val view = LayoutInflater.from(activity).inflate(R.layout.dialog_bottom_task, null)
            val tvMin = view.findViewById<TextView>(R.id.tv_min)
            val tvMax = view.findViewById<TextView>(R.id.tv_max)
            val ivClose = view.findViewById<ImageView>(R.id.iv_close)
            val tvGoClick = view.findViewById<TextView>(R.id.tv_go)

            tvMin.text = "${min}"
            tvMax.text = "${max}"

            ivClose.setOnClickListener {
                dialog.dismiss()
                onDialogClose()
            }
            tvGoClick.setOnClickListener {
                onSubmit(dialog)
            }

            dialog.setContentView(view)
            dialog.setOnShowListener {
                dialog.window?.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
            dialog.setCanceledOnTouchOutside(true)
            dialog.setCancelable(true)
            // The dialog is shown only if the Activity is not destroyed; otherwise it is built but
            // never displayed.
            if (!activity.isDestroyed){
                dialog.show()
            }
        } catch (e: Exception) {

        }
    }

    /**
     * 显示新人金币弹窗
     * @param context
     * @param goldBean 金币数据
     * @param onCancel 关闭回调
     * @param onDouble 点击翻倍回调
     * @return 返回dialog对象
     */
    fun showNewUserGoldDialog(
        context: Context,
        goldBean: ReceiveGoldData,
        onCancel: () -> Unit,
        onDouble: (Dialog) -> Unit
    ): Dialog {
        val dialog = Dialog(context, R.style.NewADDialogStyle)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_newuser_open, null)
        val tvGoldNum = view.findViewById<TextView>(R.id.tv_money)
        val rAdBtn = view.findViewById<TextView>(R.id.tv_button)
        val rlCenter = view.findViewById<RelativeLayout>(R.id.rl_center)
        val ivClose = view.findViewById<ImageView>(R.id.iv_close)
        val ivX2 = view.findViewById<ImageView>(R.id.iv_x2)

        AnimUtil.startButtonAnim(rAdBtn)

        // Local extension that divides by 10000.0 and formats to two decimals using the default
        // locale. For example 12345 gives "1.23".
        fun Int.format(): String {
            return String.format("%.2f", (this / 10000.0))
        }

        // With doubling allowed, the amount shown is receivePoint/10000, e.g. 12345 shows "1.23",
        // and the button offers the same amount again for a video. Otherwise receivePoint is
        // doubled first, e.g. 12345 shows "2.47", the x2 badge is hidden and the button shows
        // different text.
        if (goldBean.accessDoublePoint == 1) {
            val gold = goldBean.receivePoint.format()
            tvGoldNum.text = gold

            ivX2.visibility = View.VISIBLE
            rAdBtn.text = "观看视频 再领${gold}元现金"
        } else {
            val gold = (goldBean.receivePoint * 2).format()
            tvGoldNum.text = gold

            ivX2.visibility = View.GONE
            rAdBtn.text = "开启天气赚钱之旅"
        }

        ivClose.setOnClickListener {
            dialog.dismiss()
            onCancel()
        }
        // The button always dismisses first. It then calls onDouble with the closed Dialog when
        // doubling is allowed, or onCancel when it is not.
        rAdBtn.setOnClickListener {
            dialog.dismiss()
            if (goldBean.accessDoublePoint == 1) {
                onDouble(dialog)
            } else {
                onCancel()
            }
        }
        // The centre area responds only when doubling is allowed; otherwise a tap there does
        // nothing.
        rlCenter.setOnClickListener {
            if (goldBean.accessDoublePoint == 1) {
                dialog.dismiss()
                onDouble(dialog)
            }
        }

        dialog.setContentView(view)

        dialog.setOnShowListener {
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()

        return dialog
    }


    /**
     * 关闭广告弹窗
     * @param onWatchVideoClick 点击看视频回调
     * @param onVipClick 点击会员回调
     * @return 返回dialog对象
     */
    fun showWatchVideoDialog(
        activity: AdActivityHost<*, *>,
        onWatchVideoClick: () -> Unit,
        onVipClick: () -> Unit
    ): Dialog {

        val dialog = Dialog(activity, R.style.NewADDialogStyle)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_close_ad_dialog, null)
        val ivClose = view.findViewById<ImageView>(R.id.iv_close)
        val tvWatchVideo = view.findViewById<LinearLayout>(R.id.tv_watch_video)
        val tvVip = view.findViewById<TextView>(R.id.tv_vip)
        val ivAd = view.findViewById<LinearLayout>(R.id.ll_ad_content)

        ivClose.setOnClickListener {
            dialog.dismiss()
        }
        tvWatchVideo.setOnClickListener {
            dialog.dismiss()
            onWatchVideoClick()
        }
        tvVip.setOnClickListener {
            dialog.dismiss()
            onVipClick()
        }


        // This ad load also passes a FeedAdContainerListener built on the same container, and it
        // runs only when ads are not hidden.
        if (!AppSwitchHelper.isHideAd()) {
            AdLauncher.loadFeedAd(
                activity,
                ivAd,
                FeedAdContainerListener(ivAd)
            )
        }

        dialog.setContentView(view)

        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()

        return dialog
    }


    /**
     * 登录失败返回登录
     * @param context
     * @return 返回dialog对象
     */
    fun showSplashLoginFailDialog(
        context: Context,
        onLogin: () -> Unit
    ): Dialog {
        val dialog = Dialog(context, R.style.NewADDialogStyle)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_splash_login_fail, null)
        val tvVisitLogin = view.findViewById<TextView>(R.id.tv_visit_login)
        val tvNotNowLogin = view.findViewById<TextView>(R.id.tv_not_now_login)
        val ivClose = view.findViewById<ImageView>(R.id.iv_close)

        // All three controls end in onLogin and dismiss. The not-now text dismisses before
        // onLogin, while the other two call onLogin first.
        ViewClickUtil.click(tvVisitLogin, action = {
            onLogin()
            dialog.dismiss()
        })

        ViewClickUtil.click(tvNotNowLogin, action = {
            dialog.dismiss()
            onLogin()
        })
        ViewClickUtil.click(ivClose, action = {
            onLogin()
            dialog.dismiss()
        })

        dialog.setContentView(view)

        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }


    /**
     * @param money 展示的金额
     * @param activity 当前Activity，必须继承 AdActivityHost<*, *>，用于构建和显示 Dialog
     * @param onLoginClick 点击登录按钮后触发的回调
     * @return 返回构建好的 Dialog 对象
     *  构建并展示一个收入提现提示弹窗（Dialog）提示用户登录、使用提现功能
     */
    fun showIncomeWithdrawalDialog(
        money: String,
        activity: AdActivityHost<*, *>,
        onLoginClick: () -> Unit,
    ): Dialog {
        val dialog = Dialog(activity, R.style.NewADDialogStyle)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_income_withdrawal, null)
        val tvCancel = view.findViewById<TextView>(com.jallenia.ad.R.id.tv_cancel)
        val ivClose = view.findViewById<ImageView>(R.id.iv_close)
        val tvLogin = view.findViewById<LinearLayout>(R.id.tv_login)
        val tvMoney = view.findViewById<TextView>(R.id.tv_money)

        // The money string is displayed as given, with no formatting.
        tvMoney.text = money

        tvCancel.setOnClickListener {
            dialog.dismiss()
        }
        ivClose.setOnClickListener {
            dialog.dismiss()
        }
        // The login area calls onLoginClick without dismissing, so the caller closes the returned
        // Dialog if needed.
        tvLogin.setOnClickListener {
            onLoginClick()
        }

        dialog.setContentView(view)

        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
        return dialog

    }


    /**
     * 权限用途说明弹窗
     * @param title 标题
     * @param content 说明内容
     * @param activity 当前Activity，必须继承 AdActivityHost<*, *>，用于显示Dialog
     */
    fun showPermissionTipDialog(
        title: String,
        content: String,
        activity: AdActivityHost<*, *>,
    ): Dialog {
        val permissionDialog = Dialog(activity, R.style.NewADDialogStyle)
        val view =
            LayoutInflater.from(activity).inflate(R.layout.dialog_permissioni_tip, null)

        val tvTitle = view.findViewById<TextView>(com.jallenia.ad.R.id.tv_title)
        val tvContent = view.findViewById<TextView>(com.jallenia.ad.R.id.tv_content)

        // 设置标题
        tvTitle.text = title


        tvContent.text = content

        // 设置弹窗背景点击事件，点击后关闭弹窗
        view.setOnClickListener {
            permissionDialog.dismiss()
        }

        permissionDialog.setContentView(view)
        // This dialog can be closed by the back key, an outside tap or a tap on its root view. The
        // customer dialogs show it as an explanation while the storage permission request is
        // pending.
        permissionDialog.setCanceledOnTouchOutside(true)
        permissionDialog.setCancelable(true)
        permissionDialog.show()

        return permissionDialog
    }


    /**
     * 确认是否在申请权限
     */
    fun showPermissionConfirm(
        activity: AdActivityHost<*, *>,
        onAllowClick: () -> Unit,
    ): Dialog {
        // Second-step confirmation opened from the exit button of the privacy and agreement
        // dialogs. Allow runs onAllowClick and closes the dialog.
        val secondDialog = Dialog(activity, R.style.NewADDialogStyle)
        val dialogView =
            LayoutInflater.from(activity).inflate(R.layout.dialog_yinsi_confirm, null)

        val allowConfirm = dialogView.findViewById<TextView>(R.id.tv_allow)
        val closeConfirm = dialogView.findViewById<TextView>(com.jallenia.ad.R.id.tv_close)

        allowConfirm.setOnClickListener {
            onAllowClick()
            secondDialog.dismiss()
        }
        // The close button reopens the privacy dialog with isColdStar false. In that dialog the
        // exit button is relabelled and finishes the Activity, so a second refusal ends the flow.
        closeConfirm.setOnClickListener {
            showPrivacyPolicyDialog(activity, false, onAllowClick)
            secondDialog.dismiss()
        }

        secondDialog.setContentView(dialogView)
        secondDialog.setOnShowListener {
            secondDialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        secondDialog.setCanceledOnTouchOutside(false)
        secondDialog.setCancelable(false)
        secondDialog.show()

        return secondDialog
    }




    /**
     * 客服弹窗
     * @param activity
     * @return 返回dialog对象
     */
    fun showCustomerSafeDialog(
        activity: AdActivityHost<*, *>,
    ): Dialog {
        val dialog = Dialog(activity, R.style.NewADDialogStyle)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_customer_qq_safe, null)
        val tvCopy = view.findViewById<ShapeTextView>(R.id.tv_copy)

        // A tap anywhere on the root view that the copy button does not handle closes this dialog.
        view.setOnClickListener {
            dialog.dismiss()
        }
        tvCopy.setOnClickListener {
            // Stores the permission explanation dialog in the shared currentDialog so the
            // PermissionX callback can close it. Each tap replaces the previous reference.
            currentDialog =
                showPermissionTipDialog(
                    "存储权限使用说明：",
                    "为您提供客服功能服务",
                    activity
                )
            // Requests WRITE_EXTERNAL_STORAGE. When granted, the drawable is saved through
            // ImageSaver and the customer dialog closes. When denied, the dialog stays open.
            PermissionX.init(activity)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request { state, _, _ ->
                    // 关闭当前申请弹窗
                    currentDialog?.dismiss()
                    if (state) {
                        ImageSaver(activity).saveDrawable(R.drawable.iv_qw_qr)
                        dialog.dismiss()
                    }
                    // After a denial, shouldShowRequestPermissionRationale returning false means
                    // the system will not ask again, so the toast tells the user the image cannot
                    // be saved without storage permission.
                    if (!state && !ActivityCompat.shouldShowRequestPermissionRationale(
                            activity,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    ) {
                        ToastUtil.showShort("未开启该应用存储权限，无法保存图片")
                    }
                }
        }

        dialog.setContentView(view)

        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.show()

        return dialog
    }


    /**
     * 客服二维码弹窗
     * @param activity
     * @return 返回dialog对象
     */
    fun showCustomerQqNewDialog(activity: AdActivityHost<*, *>): Dialog {
        val dialog = Dialog(activity, R.style.NewADDialogStyle)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_customer_qq_new, null)
        val ivClose = view.findViewById<ImageView>(R.id.iv_close_icon)
        val tvCopy = view.findViewById<ShapeTextView>(R.id.tv_copy)
        val ivCode = view.findViewById<ImageView>(R.id.iv_code)

        tvCopy.setOnClickListener {
            // Same storage permission flow as the other customer dialog with a different
            // explanation text and saved drawable. It also overwrites the shared currentDialog.
            currentDialog =
                showPermissionTipDialog(
                    "存储权限：",
                    "用于图片下载到本地",
                    activity
                )
            PermissionX.init(activity)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request { state, _, _ ->
                    // 关闭当前申请弹窗
                    currentDialog?.dismiss()
                    if (state) {
                        ImageSaver(activity).saveDrawable(R.drawable.icon_qq_ma)
                        dialog.dismiss()
                    }
                    if (!state && !ActivityCompat.shouldShowRequestPermissionRationale(
                            activity,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    ) {
                        ToastUtil.showShort("未开启该应用存储权限，无法保存图片")
                    }
                }
        }
        ivClose.setOnClickListener {
            dialog.dismiss()
        }

        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()

        return dialog
    }


    /**
     * 引导提现弹窗
     * @param videoCount 今日已看视频次数
     * @param withdrawal 点击提现回调
     * @return 返回dialog对象，activity不可用时返回null
     */
    fun showGuideWithdrawalDialog(
        activity: Activity?,
        videoCount: Int,
        withdrawal: () -> Unit
    ): Dialog? {
        // Returns null when the Activity is missing or destroyed, so nothing is shown.
        if (activity == null || activity.isDestroyed) {
            return null
        }
        val dialog = Dialog(activity, R.style.NewADDialogStyle)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_guide_withdrawal, null)
        val clGuideWithdrawal = view.findViewById<ConstraintLayout>(R.id.cl_guide_withdrawal)
        val tvVideoCount = view.findViewById<TextView>(R.id.tv_video_count)
        val clWithdrawal = view.findViewById<ConstraintLayout>(R.id.cl_withdrawal)

        // The watched-video count is always shown against a fixed total of 3, e.g. 1 reads "1/3".
        tvVideoCount.text = "今日已看视频${videoCount}/3"

        // Tapping the outer container only dismisses. The withdrawal container dismisses first and
        // then calls withdrawal.
        clGuideWithdrawal.setOnClickListener {
            dialog.dismiss()
        }
        clWithdrawal.setOnClickListener {
            dialog.dismiss()
            withdrawal()
        }

        dialog.setContentView(view)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()

        return dialog
    }


    /**
     * 协议弹窗
     */
    fun showPrivacyPolicyDialog(
        activity: AdActivityHost<*, *>,
        isColdStar: Boolean,
        onAllowClick: () -> Unit
    ): Dialog {
        val privacyDialog = Dialog(activity, R.style.NewADDialogStyle)
        // This dialog uses view binding on the Activity's layoutInflater instead of findViewById.
        val binding = DialogYinsiNewBinding.inflate(activity.layoutInflater)

        val pName = AppSwitchHelper.getProductName()
        // The title and body texts are replaced only when a product name is configured. With an
        // empty name, the layout's own texts stay. The new theme sets title and content, and the
        // old theme also sets tvTip.
        if (pName.isNotEmpty()) {
            if (ThemeHelper.isNewTheme()) {

                binding.tvTitle.text = "感谢您信任并使用${activity.getString(R.string.app_name)}!($pName)："
                binding.tvContent.text =
                    "我们依据相关法律制定了“用户服务协议”和“隐私政策”，请您在点击“同意”前仔细阅读并充分理解相关条款。" +
                            "为方便帮助您了解我们收集、使用、存储和共享个人信息的情况，以及您所享有的相关权利，我们提供了隐私政策供您查阅。"
            } else {
                binding.tvTitle.text = "亲爱的用户($pName)："
                binding.tvContent.text = "我们依据最新的法律,向您说明${activity.getString(R.string.app_name)}" +
                        "APP的隐私政策,特向您推送本提示。请您阅读并充分理解相关条款。"

                binding.tvTip.text = "${activity.getString(R.string.app_name)}软件稍后将向您申请获取相关权限，在此，我们对一些重要权限的使用作出解释说明，请您仔细阅读并充分理解。"
            }
        }

        val rvList = binding.rvList
            rvList.isNestedScrollingEnabled = false

        // The new theme shows the permission items in a 2-column grid with 10 dp spacing; the old
        // theme shows a vertical list with an 8 dp divider. Nested scrolling is off, so the list
        // scrolls with its parent.
        if (ThemeHelper.isNewTheme()) {
            rvList.layoutManager = GridLayoutManager(activity, 2)
            rvList.addItemDecoration(
                GridSpacingItemDecoration(
                    2,
                    DpUtil.dp2px(10),
                    DpUtil.dp2px(10)
                )
            )
        } else {
            rvList.layoutManager = LinearLayoutManager(activity)
            rvList.addItemDecoration(
                RecyclerDivider.Builder(activity)
                    .setSize(DpUtil.dp2px(8))
                    .setColor(0)
                    .build()
            )
        }

        val adapter = AgreementAdapter()
        rvList.adapter = adapter

        // Both themes supply four items of an icon and a text. The set of items and their wording
        // depend on the theme, and setList hands them to the adapter.
        val listData = mutableListOf<AgreementModel>()
        if (ThemeHelper.isNewTheme()) {
            listData.add(
                AgreementModel(
                    R.drawable.icon_permission_phone_state,
                    "1.我们会根据您使用服务的具体功能需要，收集必要的用户个人信息。"
                )
            )
            listData.add(
                AgreementModel(
                    R.drawable.icon_permission_strorage,
                    "2.基于您对系统权限的授权同意，您有权拒绝或取消授权;您可以通过协议查看我们调用具体应用权限的情况。"
                )
            )
            listData.add(
                AgreementModel(
                    R.drawable.icon_agreement_1,
                    "3.我们会采取业界先进的安全措施保护您的信息安全。"
                )
            )
            listData.add(
                AgreementModel(
                    R.drawable.icon_permission_phone_location,
                    "4.未经您同意，我们不会主动与第三方共享或对外提供您的个人信息。"
                )
            )
        } else {
            listData.add(
                AgreementModel(
                    R.drawable.icon_permission_phone,
                    "我们为您提供了「仅浏览」模式，该模式下，您无需注册、登录本软件即可以游客模式浏览内容。此种情况下，我们仍可能收集您的设备信息，包括设备型号、唯一设备标识符如IMEI/IMSI信息、设备MAC地址、软件安装列表、软件版本号等）、日志信息，并根据不同使用场景所需获取相关权限；"
                )
            )
            listData.add(
                AgreementModel(
                    R.drawable.icon_permission_strorage,
                    "读取存储空间是为了获取缓存信息，实现android软件功能。"
                )
            )
            listData.add(
                AgreementModel(
                    R.drawable.icon_permission_phone_state,
                    "读取设备信息是为了对用户进行标识区分。"
                )
            )
            listData.add(
                AgreementModel(
                    R.drawable.icon_permission_phone_location,
                    "读取位置是为了定位当地天气信息，提供区域化的服务。"
                )
            )
        }
        adapter.setList(listData)

        // The agreement line is a span text with links. LinkMovementMethod makes them tappable,
        // and the transparent highlight hides the tap background.
        binding.tvAgreement.text = AgreementCheckTextBuilder.buildText(
            AgreementSpanBuilder(activity)
        )
        binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        binding.tvAgreement.highlightColor = android.graphics.Color.TRANSPARENT

        binding.btnAllow.setOnClickListener {
            // Ticks the box with animation, then waits 700 ms so the tick is visible before the
            // callback and dismiss. The first tap removes this listener, so onAllowClick runs once.
            binding.btnAllow.setOnClickListener(null)
            binding.checkBtn.setChecked(true, true)
            binding.checkBtn.postDelayed({
                onAllowClick()
                privacyDialog.dismiss()
            }, 700)
        }

        // Tapping the check box forwards to the allow button. After the first allow tap has
        // removed its listener, this forward no longer triggers anything.
        binding.checkBtn.setOnClickListener {
            binding.btnAllow.performClick()
        }

        // On cold start, exit closes this dialog and opens the confirmation dialog. Otherwise it
        // finishes the Activity. The trailing dismiss closes the dialog in both branches.
        binding.btnExit.setOnClickListener {
            if (isColdStar) {
                privacyDialog.dismiss()
                showPermissionConfirm(activity, onAllowClick)
            } else {
                activity.finish()
            }
            privacyDialog.dismiss()
        }

        // Outside cold start, the exit button gets the text meaning "exit", matching its
        // finish-the-Activity behaviour.
        if (!isColdStar) {
            binding.btnExit.text = "退出"
        }

        privacyDialog.setContentView(binding.root)
        privacyDialog.setOnShowListener {
            privacyDialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        privacyDialog.setCanceledOnTouchOutside(false)
        privacyDialog.setCancelable(false)
        privacyDialog.show()

        return privacyDialog
    }

    /**
     * 协议确认弹窗，需勾选同意后才能继续
     * @param isColdStar 是否冷启动
     * @param onAllowClick 同意后回调
     * @return Dialog
     */
    fun showAgreementDialog(
        activity: AdActivityHost<*, *>,
        isColdStar: Boolean,
        onAllowClick: () -> Unit,
    ): Dialog {
        val agreementDialog = Dialog(activity, R.style.NewADDialogStyle)
        // Same structure as showPrivacyPolicyDialog, but with a check box that must be ticked by
        // the user and an ad container.
        val binding = DialogAgreementStrictModeBinding.inflate(activity.layoutInflater)
        val pName = AppSwitchHelper.getProductName()
        // Here the greeting goes into tvContent and the explanation into tvTip, one field later
        // than in the privacy dialog. The old theme also fills tvPermissionTip.
        if (pName.isNotEmpty()) {
            if (ThemeHelper.isNewTheme()) {
                binding.tvContent.text = "感谢您信任并使用${activity.getString(R.string.app_name)}!($pName)："
                binding.tvTip.text =
                    "我们依据相关法律制定了“用户服务协议”和“隐私政策”，请您在点击“同意”前仔细阅读并充分理解相关条款。" +
                            "为方便帮助您了解我们收集、使用、存储和共享个人信息的情况，以及您所享有的相关权利，我们提供了隐私政策供您查阅。"
            } else {
                binding.tvContent.text = "亲爱的用户($pName)："
                binding.tvTip.text = "我们依据最新的法律,向您说明${activity.getString(R.string.app_name)}" +
                        "APP的隐私政策,特向您推送本提示。请您阅读并充分理解相关条款。"

                binding.tvPermissionTip.text = "${activity.getString(R.string.app_name)}软件稍后将向您申请获取相关权限，在此，我们对一些重要权限的使用作出解释说明，请您仔细阅读并充分理解。"
            }
        }


        val rvList = binding.rvList
            rvList.isNestedScrollingEnabled = false

        // List layout and decoration follow the same theme rule as the privacy dialog: a 2-column
        // grid with 10 dp spacing or a vertical list with an 8 dp divider.
        if (ThemeHelper.isNewTheme()) {
            rvList.layoutManager = GridLayoutManager(activity, 2)
            rvList.addItemDecoration(
                GridSpacingItemDecoration(
                    2,
                    DpUtil.dp2px(10),
                    DpUtil.dp2px(10)
                )
            )
        } else {
            rvList.layoutManager = LinearLayoutManager(activity)
            rvList.addItemDecoration(
                RecyclerDivider.Builder(activity)
                    .setSize(DpUtil.dp2px(8))
                    .setColor(0)
                    .build()
            )
        }

        val adapter = AgreementAdapter()
        rvList.adapter = adapter


        val listData = mutableListOf<AgreementModel>()
        if (ThemeHelper.isNewTheme()) {
            listData.add(
                AgreementModel(
                    R.drawable.icon_permission_phone_state,
                    "1.我们会根据您使用服务的具体功能需要，收集必要的用户个人信息。"
                )
            )
            listData.add(
                AgreementModel(
                    R.drawable.icon_permission_strorage,
                    "2.基于您对系统权限的授权同意，您有权拒绝或取消授权;您可以通过协议查看我们调用具体应用权限的情况。"
                )
            )
            listData.add(
                AgreementModel(
                    R.drawable.icon_agreement_1,
                    "3.我们会采取业界先进的安全措施保护您的信息安全。"
                )
            )
            listData.add(
                AgreementModel(
                    R.drawable.icon_permission_phone_location,
                    "4.未经您同意，我们不会主动与第三方共享或对外提供您的个人信息。"
                )
            )
        } else {
            listData.add(
                AgreementModel(
                    R.drawable.icon_permission_phone,
                    "我们为您提供了「仅浏览」模式，该模式下，您无需注册、登录本软件即可以游客模式浏览内容。此种情况下，我们仍可能收集您的设备信息，包括设备型号、唯一设备标识符如IMEI/IMSI信息、设备MAC地址、软件安装列表、软件版本号等）、日志信息，并根据不同使用场景所需获取相关权限；"
                )
            )
            listData.add(
                AgreementModel(
                    R.drawable.icon_permission_strorage,
                    "读取存储空间是为了获取缓存信息，实现android软件功能。"
                )
            )
            listData.add(
                AgreementModel(
                    R.drawable.icon_permission_phone_state,
                    "读取设备信息是为了对用户进行标识区分。"
                )
            )
            listData.add(
                AgreementModel(
                    R.drawable.icon_permission_phone_location,
                    "读取位置是为了定位当地天气信息，提供区域化的服务。"
                )
            )
        }
        adapter.setList(listData)


        // The span text is built from an AgreementCheckTextBuilder created with this binding and
        // activity.
        binding.tvAgreement.text = AgreementCheckTextBuilder.buildText(
            AgreementCheckTextBuilder(binding, activity)
        )
        binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        binding.tvAgreement.highlightColor = android.graphics.Color.TRANSPARENT

        // Allow proceeds only while the check box is ticked. Otherwise a toast asks the user to
        // read and accept the agreement first, and the dialog stays open.
        binding.btnAllow.setOnClickListener {
            if (binding.checkBox.isChecked) {
                onAllowClick()
                agreementDialog.dismiss()
            } else {
                ToastUtil.showShort("请先阅读并同意协议")
            }
        }

        // When ChannelInfo.isDirectExit() is true, exit finishes the Activity whatever isColdStar
        // is. Otherwise the cold-start and non-cold-start branches behave as in the privacy
        // dialog, and the trailing dismiss runs in every branch.
        binding.btnExit.setOnClickListener {
            if (ChannelInfo.isDirectExit()) {
                activity.finish()
            } else {
                if (isColdStar) {
                    agreementDialog.dismiss()
                    showPermissionConfirm(activity, onAllowClick)
                } else {
                    activity.finish()
                }
            }
            agreementDialog.dismiss()
        }

        if (!isColdStar) {
            binding.btnExit.text = "退出"
        }

        // The feed ad goes into the binding's ad container only when the ad switch does not hide
        // ads.
        if (!AppSwitchHelper.isHideAd()) {
            AdLauncher.loadFeedAd(
                activity,
                binding.adContainer,
            )
        }

        agreementDialog.setContentView(binding.root)
        agreementDialog.setOnShowListener {
            agreementDialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        agreementDialog.setCanceledOnTouchOutside(false)
        agreementDialog.setCancelable(false)
        agreementDialog.show()

        return agreementDialog
    }

    enum class DialogType {
        SIGN,
        NORMAL,
        LOGINPHONE,
        LOGINWECHAT
    }

}
