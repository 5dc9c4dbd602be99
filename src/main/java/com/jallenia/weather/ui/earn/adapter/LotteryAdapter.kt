/*
 * Binds lottery items into rows and runs a countdown for each row whose lottery has not started.
 * convert fills the shared texts and image, then uses the item's type to show the countdown (0),
 * the draw icon (1) or the result icon (2). A type-0 countdown runs in a CountDownTimer held by
 * the row's ViewHolder and also stored in a SparseArray keyed by the holder's hash. When it ends
 * it flips the item to type 1 and rebinds the row. cancelAllTimers stops every stored timer.
 */
package com.jallenia.weather.ui.earn.adapter

import android.os.CountDownTimer
import android.os.SystemClock
import android.util.SparseArray
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.base.data.bean.LotteryData
import com.csxc.safeweather.R

import com.chad.library.adapter.base.BaseQuickAdapter

class LotteryAdapter(layoutId: Int, data: MutableList<LotteryData.LotteryItem>) :
    BaseQuickAdapter<LotteryData.LotteryItem, LotteryAdapter.ViewHolder>(layoutId, data) {

    /**
     * Keyed by holder.hashCode(), so rebinding a holder overwrites its old entry, and each holder
     * has at most one entry.
     */
    private var countDownTimers: SparseArray<CountDownTimer>? = SparseArray()

    /**
     * 获取Item的类型，可以通过多布局来加载
     */
    override fun getItemViewType(position: Int): Int = position

    /**
     * 数据绑定回调
     */
    override fun convert(holder: ViewHolder, item: LotteryData.LotteryItem) {
        // ealTime is stamped the first time an item is bound and kept on later binds, because the
        // check only fires while it is 0.
        if (item.ealTime == 0L) {
            item.ealTime = SystemClock.elapsedRealtime()
        }
        // The bottom spacer shows only on the last row, since setGone(..., false) makes it
        // visible.
        if (holder.layoutPosition == data.size - 1) {
            holder.setGone(R.id.v_bottom_empty, false)
        } else {
            holder.setGone(R.id.v_bottom_empty, true)
        }
        Glide.with(context)
            .load(item.lotteryImage)
            .into(holder.getView<ImageView>(com.jallenia.ad.R.id.iv_icon))
        holder.setText(com.jallenia.ad.R.id.tv_title, item.lotteryTitle)
            .setText(R.id.tv_cost, item.lotteryPrice)
            .setText(R.id.tv_num, "\u5956\u54c1\u6570\u91cf\uff1a" + item.winnerNumber)
            .setText(com.jallenia.ad.R.id.tv_time, item.lotteryTimeDesc)
            .setText(R.id.tv_stage, "\u7b2c" + item.phaseNumber + "\u671f")
        when (item.type) {
            0 -> {
                //即将开始
                holder.setVisible(R.id.rl_countdown, true)
                holder.setVisible(R.id.iv_lottery_draw, false)
                holder.setVisible(R.id.iv_not_lottery_draw, false)
                // Remaining time is lotteryTime minus the wall clock. At 0 or below, the row is
                // shown as ready to draw at once and no timer is started.
                val countDownTime = item.lotteryTime - System.currentTimeMillis()
                if (countDownTime > 0) {
                    // Any earlier timer on this holder is stopped first, so two timers never write
                    // into the same row.
                    holder.countDownTimer?.cancel()
                    val countDownTimer: CountDownTimer = object : CountDownTimer(
                        countDownTime,
                        1000
                    ) {
                        override fun onTick(millisUntilFinished: Long) {
                            holder.setText(
                                R.id.tv_count_down,
                                formatCountDown(millisUntilFinished / 1000)
                            )
                        }

                        override fun onFinish() {
                            //倒计时结束后，变成进行中
                            item.joined = 1
                            item.type = 1
                            // The item is changed in place and its position looked up again, so
                            // the rebind takes the type-1 branch.
                            notifyItemChanged(getItemPosition(item))
                        }
                    }.start()
                    countDownTimers!!.put(holder.hashCode(), countDownTimer)
                    holder.countDownTimer = countDownTimer
                } else {
                    holder.setVisible(R.id.rl_countdown, false)
                    holder.setVisible(R.id.iv_lottery_draw, true)
                    holder.setVisible(R.id.iv_not_lottery_draw, false)
                }
            }
            1 -> {
                //进行中
                holder.setVisible(R.id.rl_countdown, false)
                holder.setVisible(R.id.iv_lottery_draw, true)
                holder.setVisible(R.id.iv_not_lottery_draw, false)
            }
            2 -> {
                //已结束，用户已参与或未参与
                holder.setVisible(R.id.rl_countdown, false)
                holder.setVisible(R.id.iv_lottery_draw, false)
                holder.setVisible(R.id.iv_not_lottery_draw, true)
                // joined == 2 picks the not-won icon. Every other value, including 1, shows the
                // not-joined icon.
                if (item.joined == 2) {
                    holder.setImageResource(R.id.iv_not_lottery_draw, R.drawable.icon_not_win)
                } else {
                    holder.setImageResource(R.id.iv_not_lottery_draw, R.drawable.icon_not_join)
                }
            }
        }
    }

    /**
     * Hours are not wrapped: 3725 s gives 01:02:05 and 90000 s gives 25:00:00.
     */
    private fun formatCountDown(remainSeconds: Long): String {
        val hh = String.format("%02d", remainSeconds / 3600)
        val mm = String.format("%02d", remainSeconds / 60 % 60)
        val ss = String.format("%02d", remainSeconds % 60)
        return "$hh:$mm:$ss"
    }

    /**
     * Stops the timers but leaves them in the array. A null array means there is nothing to
     * cancel.
     */
    fun cancelAllTimers() {
        if (countDownTimers == null) {
            return
        }
        val size = countDownTimers!!.size()
        for (i in 0 until size) {
            countDownTimers!![countDownTimers!!.keyAt(i)]?.cancel()
        }
    }

    /**
     * countDownTimer lets convert cancel the running timer when this holder is bound again.
     */
    class ViewHolder(view: View) : BaseViewHolder(view) {
        var countDownTimer: CountDownTimer? = null
    }
}
