package unnamed

import android.os.SystemClock
import android.view.View

/** Passes a tap on to [listener] only when [intervalMs] have gone by since the last one it passed. */
fun View.setThrottledClick(intervalMs: Int, listener: View.OnClickListener) {
    var last = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (last == 0L || now - last >= intervalMs) {
            last = now
            listener.onClick(view)
        }
    }
}
