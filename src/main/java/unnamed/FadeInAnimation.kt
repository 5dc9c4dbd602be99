/*
 * Fades the given view from startAlpha up to fully opaque over 300 ms, returned as a one-element
 * animator array for the adapter's animation hook.
 */
package unnamed

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import com.chad.library.adapter.base.animation.BaseAnimation

class FadeInAnimation(private val startAlpha: Float = 0f) : BaseAnimation {
    override fun animators(view: View): Array<Animator> {
        val animator = ObjectAnimator.ofFloat(view, "alpha", startAlpha, 1f)
        animator.duration = 300
        // Linear interpolation keeps the fade rate constant.
        animator.interpolator = LinearInterpolator()
        return arrayOf(animator)
    }

    companion object
}
