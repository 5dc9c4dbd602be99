/*
 * Robolectric test of CountdownTimerTask ticking a shared counter down from 4 on a
 * WebViewActivity. Each run lowers the counter and shows it; at zero the button is enabled, the
 * count hidden, the done icon shown and the timer cancelled.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jallenia.weather.ui.web.WebViewActivity
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.internal.Ref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CountdownTimerTaskTest {

    @Test
    fun theCountdownEnablesTheButtonAtZeroAndStopsItsTimer() {
        val activity = Robolectric.buildActivity(WebViewActivity::class.java).setup().get()
        // Shared with the task, which decrements the same element.
        val countdown = Ref.IntRef().apply { element = 4 }
        val countdownView = TextView(activity)
        val button = TextView(activity).apply { isEnabled = false }
        val doneIcon = ImageView(activity).apply { visibility = View.GONE }
        val timer = Timer()
        val task = CountdownTimerTask(activity, countdown, countdownView, button, doneIcon, timer)

        // Three ticks take 4 down to 1, so the button stays disabled.
        repeat(3) { task.run() }
        assertEquals("1", countdownView.text.toString())
        assertFalse(button.isEnabled)
        assertEquals(View.GONE, doneIcon.visibility)

        task.run()
        assertEquals(0, countdown.element)
        assertTrue(button.isEnabled)
        assertEquals(View.GONE, countdownView.visibility)
        assertEquals(View.VISIBLE, doneIcon.visibility)
        // The timer is stopped, so no tick can follow.
        assertThrows(IllegalStateException::class.java) {
            // A cancelled Timer rejects any new schedule with IllegalStateException.
            timer.schedule(object : TimerTask() { override fun run() {} }, 0)
        }
    }
}
