/*
 * Runs a five-step reward ladder. The server's progress count picks the current step. Each claim
 * plays a rewarded video ad and then sends a barrier request. The result updates the shared point
 * holders and opens a reveal dialog. Progress from barrierProgressLiveData sets currentIndex,
 * redraws the five step views and starts a claim at once. The barrier result goes through
 * updateRewardState, which picks the gold dialog for steps 0–3 or the box dialog for step 4, and
 * then advances currentIndex. The paths share currentIndex, receiveGoldData,
 * PointInfoHelper.pointInfo, RedPacketManager.points and two cached entries that record a fragment
 * box claimed today under the current token.
 */
package com.jallenia.weather.ui.earn.activity

import android.animation.Animator
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.csxc.safeweather.R
import com.jallenia.ad.util.ReSplashHelper
import com.jallenia.base.config.PointInfoHelper
import com.jallenia.base.data.bean.ReceiveGoldData
import com.jallenia.base.manager.LoginManager
import com.jallenia.base.util.CacheUtil
import com.jallenia.weather.AdActivityHost
import java.util.ArrayList
import unnamed.AppReleaseManager
import unnamed.ClickTracker
import unnamed.DateHelper
import unnamed.MoneyFormatUtil
import unnamed.PointFormatter
import unnamed.RedPacketManager
import unnamed.ActivityRemoveRedBinding
import unnamed.RemoveRedViewModel
import unnamed.setThrottledClick

class RemoveRedActivity : AdActivityHost<RemoveRedViewModel, ActivityRemoveRedBinding>() {

    /**
     * There is one entry per step, and index 4 is the box. Each value goes to
     * PointFormatter.format to build that step's amount. thresholds.size - 1 is how
     * updateRewardState and getGoldDisDia recognise the final box step.
     */
    private val thresholds = arrayOf(3000, 5000, 8000, 10000, 18888)

    /**
     * Holds the step the user is on, taken from continuityNumber; steps below it are drawn as
     * claimed. updateRewardState advances it after each claim, so it can reach 5 once the box is
     * claimed, which leaves no step current.
     */
    private var currentIndex: Int = 0

    /**
     * Set from barrierLiveData and read by updateRewardState and both dialogs; receiveReward
     * clears it before each new claim.
     */
    private var receiveGoldData: ReceiveGoldData? = null

    /**
     * Holds the reveal dialog for non-final steps so onDestroy can dismiss it.
     */
    private var getGoldDialog: Dialog? = null

    /**
     * This key and the next one cache the date and login token of the last fragment award from the
     * box; updateItemViews compares them with today and the current token.
     */
    private val huawei_time = "get_huawei_time"

    private val huawei_userId = "get_huawei_userid"

    /**
     * Holds the final-step box dialog so onDestroy can dismiss it.
     */
    private var currentDialog: Dialog? = null

    /**
     * Holds the step views in step order with the box last, so index i lines up with
     * thresholds[i]; updateItemViews needs both to hold five entries.
     */
    private val itemViewList = ArrayList<View>()

    /**
     * Main-thread handler for the 300 ms delayed dialog shows.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun getLayoutId(): Int {
        return R.layout.activity_remove_red
    }

    override fun initVar() {
        setAutoAdSkip(true)
    }

    override fun initView() {
        // Cleared first so a repeated initView doesn't append a second set and shift the mapping
        // from index to step.
        itemViewList.clear()
        itemViewList.add(mDataBinding.item1)
        itemViewList.add(mDataBinding.item2)
        itemViewList.add(mDataBinding.item3)
        itemViewList.add(mDataBinding.item4)
        itemViewList.add(mDataBinding.itemBox)
        mDataBinding.ivBack.setOnClickListener { onCloseClick(it) }
        mDataBinding.btnLucky.setOnClickListener { onLuckyClick(it) }
        mDataBinding.btnIdiom.setOnClickListener { onIdiomClick(it) }
        mDataBinding.btnWelfare.setOnClickListener { onWelfareClick(it) }
        mDataBinding.tvPoint.setOnClickListener { onWithDrawClick(it) }
    }

    override fun initDataObserver() {
        // Progress arrives here first. The step views are redrawn for the new step, and a claim
        // starts for it right away while a step 0–4 remains.
        mViewModel.barrierProgressLiveData.observe(this) {
            currentIndex = it.continuityNumber
            updateItemViews()
            refreshPoints()
            // 自动请求第一个可用的奖励
            if (currentIndex <= 4) {
                receiveReward(currentIndex)
            }
        }
        // Receives the barrier result of a claim; updateRewardState applies it, shows a dialog and
        // advances the step.
        mViewModel.barrierLiveData.observe(this) {
            receiveGoldData = it
            updateRewardState()
        }
        // The fragment count from the turntable info replaces the shared value before the labels
        // are redrawn.
        mViewModel.turntableLiveData.observe(this) {
            RedPacketManager.points = it.mobileFragment
            refreshPoints()
        }
    }

    override fun loadData() {
        mViewModel.fetchBarrierProgress()
        mViewModel.fetchTurntableInfo()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both dialogs are dismissed so they don't outlive the activity window. A show still
        // queued on handler is skipped by the isDestroyed check in showDialog and showGoldDialog.
        currentDialog?.dismiss()
        getGoldDialog?.dismiss()
        itemViewList.clear()
        AppReleaseManager.release()
    }

    override fun onResume() {
        super.onResume()
        refreshPoints()
        if (ReSplashHelper.isReSplash()) return
        // Progress is refetched only when the calendar day changed since the last resume, and not
        // while ReSplashHelper.isReSplash(); points are refreshed on every resume.
        if (getLastResumeDate() != DateHelper.currentDate()) {
            mViewModel.fetchBarrierProgress()
        }
        setLastResumeDate(DateHelper.currentDate())
    }

    /**
     * Starts one claim. The ad runs first, and only its reward callback requests the barrier,
     * whose answer arrives through barrierLiveData. The step that gets advanced is whatever
     * currentIndex is when that result lands.
     */
    private fun receiveReward(index: Int) {
        receiveGoldData = null
        requestReward(
            onReward = { mViewModel.requestBarrier() },
            onInvalid = {}
        )
    }

    /**
     * Rebuilds both header labels from the shared holders, so it must run after any change to
     * PointInfoHelper.pointInfo or RedPacketManager.points. Html.fromHtml renders the font tags,
     * so for point 12000 and money 1.2 the label shows 12000 followed by ≈1.2元 in red.
     */
    private fun refreshPoints() {
        val money = PointInfoHelper.pointInfo.money
        mDataBinding.tvPoint.text = Html.fromHtml(
            "${PointInfoHelper.pointInfo.point}<font color='#E00C26'>≈${money}元</font>"
        )
        val points = RedPacketManager.points
        mDataBinding.tvFragment.text = Html.fromHtml(
            "华为P40碎片：<font color='#E00C26'>$points/100</font>"
        )
    }

    /**
     * Guards the delayed show: a dialog posted 300 ms earlier may fire after the activity is
     * destroyed, when its window is gone.
     */
    private fun showDialog(dialog: Dialog) {
        if (this@RemoveRedActivity.isDestroyed) return
        dialog.show()
    }

    @SuppressLint("SetTextI18n")
    private fun updateItemViews() {
        mDataBinding.layoutItems.visibility = View.VISIBLE
        for (i in thresholds.indices) {
            when {
                i < currentIndex -> {
                    itemViewList[i].setBackgroundResource(R.drawable.bg_remove_red_item_open)
                    if (i != itemViewList.size - 1) {
                        itemViewList[i].setBackgroundResource(R.drawable.bg_remove_red_item_open)
                        setItemLayout(itemViewList[i], true)
                    } else {
                        itemViewList[i].setBackgroundResource(R.drawable.icon_remove_red_box_open)
                        // Both cached entries must match, so a box claimed on an earlier day or
                        // under another login shows the money label instead of fragments.
                        if (CacheUtil.getSharedPreferences(huawei_time) == DateHelper.currentDate()
                            && CacheUtil.getSharedPreferences(huawei_userId) == LoginManager.token
                        ) {
                            mDataBinding.tvBoxReward.text = "手机碎片 x 10"
                            mDataBinding.ivBoxReward.setImageResource(R.drawable.icon_luck_huawei)
                        } else {
                            mDataBinding.tvBoxReward.text = "${
                                MoneyFormatUtil.format(
                                    PointFormatter.format(
                                        PointInfoHelper.pointInfo.point,
                                        0,
                                        thresholds[i]
                                    ).toLong() / 10000f
                                )
                            }元"
                            mDataBinding.ivBoxReward.setImageResource(R.drawable.img_getgold_gold_diialog)
                        }
                        mDataBinding.tvBoxReward.visibility = View.VISIBLE
                        mDataBinding.ivBoxReward.visibility = View.VISIBLE
                        mDataBinding.ivBoxReward.alpha = 0.3f
                    }
                    // (255 * 0.7).toInt() is 178, which dims the claimed steps.
                    itemViewList[i].background.alpha = (255 * 0.7).toInt()
                    AppReleaseManager.markOpened(itemViewList[i])
                }

                i == currentIndex -> {
                    if (i != itemViewList.size - 1) itemViewList[i].setBackgroundResource(R.drawable.bg_remove_red_item)
                    else itemViewList[i].setBackgroundResource(R.drawable.icon_remove_red_box)
                    if (i != itemViewList.size - 1) setItemLayout(itemViewList[i], false)
                    AppReleaseManager.markCurrent(itemViewList[i])
                    itemViewList[i].background.alpha = 255
                }

                else -> {
                    if (i != itemViewList.size - 1) itemViewList[i].setBackgroundResource(R.drawable.bg_remove_red_item)
                    else itemViewList[i].setBackgroundResource(R.drawable.icon_remove_red_box)
                    if (i != itemViewList.size - 1) setItemLayout(itemViewList[i], false)
                    AppReleaseManager.markOpened(itemViewList[i])
                    itemViewList[i].background.alpha = 255
                }
            }
            if (i != itemViewList.size - 1) {
                val itemTextView1 = itemViewList[i].findViewById<TextView>(R.id.tv_item1)
                val itemTextView2 = itemViewList[i].findViewById<TextView>(R.id.tv_item2)
                // The amount is the formatted points divided by 10000: a format result of 3000
                // gives 0.3 before MoneyFormatUtil renders it. Both text views get the value
                // because setItemLayout shows one or the other.
                val itemText = MoneyFormatUtil.format(
                    PointFormatter.format(
                        PointInfoHelper.pointInfo.point,
                        0,
                        thresholds[i]
                    ).toLong() / 10000f
                )
                itemTextView1.text = itemText
                itemTextView2.text = itemText
            }
            // Rebound on every redraw with a fixed index. The 2000 ms throttle limits repeat taps,
            // and ItemClickListener only claims while that index still equals currentIndex.
            itemViewList[i].setThrottledClick(2000, ItemClickListener(i, this))
        }

    }

    /**
     * Swaps the two inner layouts: claimed shows ll_item2 and unclaimed shows ll_item1. The box
     * view is never passed here.
     */
    private fun setItemLayout(view: View, claimed: Boolean) {
        if (claimed) {
            view.findViewById<LinearLayout>(R.id.ll_item1).visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.ll_item2).visibility = View.VISIBLE
        } else {
            view.findViewById<LinearLayout>(R.id.ll_item1).visibility = View.VISIBLE
            view.findViewById<LinearLayout>(R.id.ll_item2).visibility = View.GONE
        }
    }

    /**
     * Applies the barrier result. Status 1 adds 10 to RedPacketManager.points; any other status
     * overwrites point and money and adds receivePoint to the running total. At currentIndex 4 it
     * builds the box dialog and otherwise the gold dialog. Both are built before currentIndex
     * moves on, so getGoldDisDia sees the step just claimed. With keepIndex true, the step is not
     * advanced and the views are not redrawn.
     */
    private fun updateRewardState(keepIndex: Boolean = false) {
        if (receiveGoldData != null && receiveGoldData?.status == 1) {
            RedPacketManager.points = RedPacketManager.points + 10
        } else {
            PointInfoHelper.pointInfo.point = receiveGoldData?.point ?: 0
            PointInfoHelper.pointInfo.money = receiveGoldData?.money.toString()
            PointInfoHelper.pointInfo.receivePoint += receiveGoldData?.receivePoint ?: 0
        }
        refreshPoints()
        if (currentIndex == thresholds.size - 1) {
            currentDialog = showDialogInner()

        } else {
            getGoldDialog = getGoldDisDia()

        }
        if (!keepIndex) {
            currentIndex++
            updateItemViews()
        }
    }

    /**
     * Stretches the dialog window to full screen, then plays box.json once.
     * BoxAnimationEndListener keeps the gift image and text hidden until the animation ends.
     */
    private fun playBoxAnimation(
        dialog: Dialog,
        animationView: LottieAnimationView,
        iv_gift: ImageView,
        tv_des: TextView,
        dialogInterface: DialogInterface
    ) {
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        animationView.setAnimation("json/box.json")
        animationView.repeatCount = 0
        animationView.playAnimation()
        animationView.addAnimatorListener(BoxAnimationEndListener(iv_gift, tv_des))
    }

    /**
     * 显示对话框
     */
    private fun showDialogInner(): Dialog {
        // Builds the final-step box dialog. Status 1 shows 10 fragments and caches today's date
        // and token, so updateItemViews labels the opened box with fragments. Otherwise
        // receivePoint is shown as money: 18888 gives 1.8888 before formatting, and a missing
        // value falls back to 1. Back presses and outside taps can't close it; only iv_close can.
        val dialog = Dialog(this, R.style.RemoveRedDialog)
        val inflate = LayoutInflater.from(this).inflate(R.layout.dialog_remove_box, null)
        val iv_close = inflate.findViewById<ImageView>(R.id.iv_close)
        val animationView = inflate.findViewById<LottieAnimationView>(R.id.lottie)
        val iv_gift = inflate.findViewById<ImageView>(R.id.iv_gift)
        val tv_des = inflate.findViewById<TextView>(R.id.tv_des)

        if (receiveGoldData != null && receiveGoldData?.status == 1) {
            //送碎片
            iv_gift.setImageResource(R.drawable.icon_luck_huawei)
            tv_des.text = "手机碎片*10"
            CacheUtil.updateSharedPreferences(huawei_time, DateHelper.currentDate())
            CacheUtil.updateSharedPreferences(huawei_userId, LoginManager.token)
        } else {
            iv_gift.setImageResource(R.drawable.icon_luck_gold)
            val reward = receiveGoldData?.receivePoint ?: 1
            tv_des.text = "${MoneyFormatUtil.format(reward / 10000f)}元"
        }


        iv_close.setOnClickListener { dismissDialogOnClick(dialog, it) }
        dialog.setContentView(inflate)
        dialog.setOnShowListener { dialogInterface ->
            playBoxAnimation(dialog, animationView, iv_gift, tv_des, dialogInterface)
        }

        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        // The dialog is returned and stored before this delayed show runs, so onDestroy can
        // dismiss it even if it never appeared.
        handler.postDelayed({
            showDialog(dialog)
        }, 300)
        return dialog
    }


    /**
     * Does the same full-screen setup as playBoxAnimation but plays remove_red.json.
     * AnimationEndListener hides the rl_bottom layout until the animation ends.
     */
    private fun playRemoveRedAnimation(
        dialog: Dialog,
        view: LottieAnimationView,
        layout: LinearLayout,
        dialogInterface: DialogInterface
    ) {

        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        view.setAnimation("json/remove_red.json")
        view.repeatCount = 0
        view.playAnimation()
        view.addAnimatorListener(AnimationEndListener(layout))
    }

    /**
     * Wraps onReward and onInvalid for startRewardVideoAD from AdActivityHost. receiveReward
     * passes an empty onInvalid, so only the reward path moves a claim forward.
     */
    private fun requestReward(onReward: () -> Unit, onInvalid: () -> Unit, fallback: () -> Unit = {}) {
        startRewardVideoAD(false, {
            onReward()
        }, {
            onInvalid()
        })
    }

    /**
     * 显示红包领取结果的对话框
     */
    private fun getGoldDisDia(): Dialog {
        // Builds the reveal dialog for steps before the box. The amount is receivePoint divided by
        // 10000, so 3000 shows 0.3, with 1 used when the value is missing. Whether ll_button_next
        // or tv_know shows depends on currentIndex at build time, before updateRewardState
        // advances it, so a claimed step below 4 offers the next step. It is shown 300 ms later
        // through showGoldDialog.
        val dialog = Dialog(this, R.style.RemoveRedDialog)
        val inflate = LayoutInflater.from(this).inflate(R.layout.dialog_remove_red, null)
        val iv_close = inflate.findViewById<ImageView>(R.id.iv_close)
        val animationView: LottieAnimationView = inflate.findViewById(R.id.ll_center)
        val layout = inflate.findViewById<LinearLayout>(R.id.rl_bottom)
        val tv_money = inflate.findViewById<TextView>(R.id.tv_money)
        val rl_button: RelativeLayout = inflate.findViewById(R.id.rl_button)
        val ll_button_next: LinearLayout = inflate.findViewById(R.id.ll_button_next)
        val tv_know: TextView = inflate.findViewById(R.id.tv_know)
        tv_money.text = MoneyFormatUtil.format((receiveGoldData?.receivePoint ?: 1) / 10000f)
        iv_close.setOnClickListener { dismissGiftOnClick(dialog, it) }
        if (currentIndex < thresholds.size - 1) {
            ll_button_next.visibility = View.VISIBLE
            tv_know.visibility = View.GONE
        } else {
            ll_button_next.visibility = View.GONE
            tv_know.visibility = View.VISIBLE
        }

        rl_button.setOnClickListener { onDialogButtonClick(dialog, it) }
        dialog.setContentView(inflate)
        dialog.setOnShowListener { dialogInterface ->
            playRemoveRedAnimation(dialog, animationView, layout, dialogInterface)

        }

        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        handler.postDelayed({
            showGoldDialog(dialog)
        }, 300)
        return dialog
    }

    private fun onCloseClick(it: View) {
        ClickTracker.trackClick(it)
        finish()
    }

    private fun onLuckyClick(it: View) {
        ClickTracker.trackClick(it)
        //幸运转盘
        startActivity(Intent(this, LuckyActivity::class.java))
    }


    private fun onIdiomClick(it: View) {
        ClickTracker.trackClick(it)
        startActivity(Intent(this, IdiomActivity::class.java))
    }

    private fun onWelfareClick(it: View) {
        ClickTracker.trackClick(it)
        //福利大厅
        startActivity(Intent(this, WelfareActivity::class.java))
    }

    private fun onWithDrawClick(it: View) {
        ClickTracker.trackClick(it)
        startActivity(Intent(this, WithDrawActivity::class.java))
    }

    private fun dismissGiftOnClick(dialog: Dialog, it: View) {
        ClickTracker.trackClick(it)
        dialog.dismiss()
    }

    /**
     * Runs after updateRewardState has advanced currentIndex, so the claim started here is for the
     * next step: after step 0, it claims step 1. Once currentIndex reaches 5, the button only
     * dismisses the dialog.
     */
    private fun onDialogButtonClick(dialog: Dialog, it: View) {
        ClickTracker.trackClick(it)
        when {
            currentIndex < thresholds.size -> {
                receiveReward(currentIndex)
                dialog.dismiss()
            }

            else -> dialog.dismiss()
        }
    }

    private fun dismissDialogOnClick(dialog: Dialog, it: View) {
        ClickTracker.trackClick(it)
        dialog.dismiss()
    }

    /**
     * 金币领取对话框
     */
    private fun showGoldDialog(dialog: Dialog) {
        // Applies the same destroyed-activity guard as showDialog to the gold dialog's delayed
        // show.
        if (this@RemoveRedActivity.isDestroyed) return
        dialog.show()
    }

    /**
     * Declared without inner, so it holds only the layout and not the activity. It hides the
     * layout when the animation starts and reveals it at the end.
     */
    private class AnimationEndListener(val layout: LinearLayout) : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {

        }

        override fun onAnimationEnd(animation: Animator) {
            layout.visibility = View.VISIBLE
        }

        override fun onAnimationCancel(animation: Animator) {

        }

        override fun onAnimationStart(animation: Animator) {
            layout.visibility = View.GONE
        }

    }

    /**
     * Follows the same pattern as AnimationEndListener, for the box dialog's gift image and
     * description.
     */
    private class BoxAnimationEndListener(
        private val iv_gift: ImageView,
        private val tv_des: TextView
    ) : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {

        }

        override fun onAnimationEnd(animation: Animator) {
            iv_gift.visibility = View.VISIBLE
            tv_des.visibility = View.VISIBLE
        }

        override fun onAnimationCancel(animation: Animator) {

        }

        override fun onAnimationStart(animation: Animator) {
            iv_gift.visibility = View.GONE
            tv_des.visibility = View.GONE
        }

    }

    /**
     * 列表项点击监听器
     */
    private class ItemClickListener(
        private val index: Int,
        private val activity: RemoveRedActivity
    ) : View.OnClickListener {
        /**
         * The index is fixed when the listener is bound, while currentIndex keeps moving, so taps
         * on claimed or later steps do nothing.
         */
        override fun onClick(v: View) {
            // 只有当前这一项可以领取
            if (index == activity.currentIndex) {
                activity.receiveReward(index)
            }
        }
    }
}
