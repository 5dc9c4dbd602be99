package unnamed

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View

/**
 * Looping "breathing" animations on buttons and stages that invite a tap; [release] stops them all.
 */
object AppReleaseManager {
    private val running = HashMap<View, ObjectAnimator>()

    fun pulse(view: View) {
        running[view]?.cancel()
        running[view] = ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.08f, 1f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.08f, 1f),
        ).apply {
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

    /** The stage that can be opened now. */
    fun markCurrent(view: View) {
        pulse(view)
    }

    /** A stage that is not (or no longer) the one to open: still. */
    fun markOpened(view: View) {
        running.remove(view)?.cancel()
        view.scaleX = 1f
        view.scaleY = 1f
    }

    fun release() {
        running.values.forEach { it.cancel() }
        running.clear()
    }
}
