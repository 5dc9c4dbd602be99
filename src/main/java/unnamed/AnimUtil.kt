/*
 * Starts animations that loop forever on a view: a steady full turn every four seconds, or a pulse
 * that scales both axes out and back through scale.
 */
package unnamed

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator

/** The dialogs' looping animations. */
object AnimUtil {
    /** The light behind the coins turns round. */
    fun startLightAnim(view: View) {
        // A linear pace keeps the spin even, so each 360° end runs into the next 0° start without
        // a pause.
        ObjectAnimator.ofFloat(view, View.ROTATION, 0f, 360f).apply {
            duration = 4000
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

    /** The double-reward button grows and shrinks. */
    fun startDoubleAnim(view: View) {
        scale(view, 1.1f, 800)
    }

    /** The open button beats. */
    fun startButtonAnim(view: View) {
        scale(view, 1.15f, 600)
    }

    private fun scale(view: View, to: Float, duration: Long) {
        // Each cycle goes 1 → to → 1, so every beat ends at normal size; startButtonAnim peaks at
        // 1.15 within 600 ms.
        ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, to, 1f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, to, 1f),
        ).apply {
            this.duration = duration
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }
}
