/*
 * Timer task that lowers a shared countdown by one on each run and shows the new value in a text
 * view. Each run is posted to the host's UI thread because views may only be changed there. When
 * the count reaches zero, the action button is enabled and the number is replaced by a done icon.
 * The task and its timer are then cancelled so that no further ticks run.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jallenia.weather.AdActivityHost
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.internal.Ref

class CountdownTimerTask(
    private val host: AdActivityHost<*, *>,
    private val countdown: Ref.IntRef,
    private val countdownView: TextView,
    private val actionButton: TextView,
    private val doneIcon: ImageView,
    private val timer: Timer
) : TimerTask() {
    // Counts down by one; at zero the button is enabled and both the task and its timer stop.
    private fun tickCountdown(
        countdown: Ref.IntRef,
        countdownView: TextView,
        actionButton: TextView,
        doneIcon: ImageView,
        timerTask: CountdownTimerTask,
        dialogTimer: Timer
    ) {
        // The value is decremented before it is shown, so a start value of 3 displays 2, then 1,
        // then reaches 0 on the third run.
        countdown.element--
        countdownView.visibility = View.VISIBLE
        countdownView.text = countdown.element.toString()
        if (countdown.element == 0) {
            actionButton.isEnabled = true
            countdownView.visibility = View.GONE
            doneIcon.visibility = View.VISIBLE
            // Cancelling the timer as well stops its thread, so it does not stay alive once the
            // countdown is finished.
            timerTask.cancel()
            dialogTimer.cancel()
        }
    }

    override fun run() {
        // this still refers to the task inside the lambda, so the tick can cancel its own task.
        host.runOnUiThread {
            tickCountdown(countdown, countdownView, actionButton, doneIcon, this, timer)
        }
    }
}
