package unnamed

import android.view.View

/** A short press animation: the view shrinks a little and springs back. */
fun View.clickAnim() {
    animate().cancel()
    animate().scaleX(0.9f).scaleY(0.9f).setDuration(80).withEndAction {
        animate().scaleX(1f).scaleY(1f).setDuration(80).start()
    }.start()
}
