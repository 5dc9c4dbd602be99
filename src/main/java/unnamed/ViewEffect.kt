package unnamed

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** A press effect: the view is dimmed while it is held down; its clicks go on as before. */
@SuppressLint("ClickableViewAccessibility")
fun View.applyEffect() {
    setOnTouchListener { view, event ->
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> view.alpha = 0.6f
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> view.alpha = 1f
        }
        false
    }
}
