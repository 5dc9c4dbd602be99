package com.jallenia.base.util

import android.os.Handler
import android.os.Looper
import android.widget.Toast

/**
 * Toasts from anywhere; a call off the main thread is posted to it.
 */
object ToastUtil {

    private val handler = Handler(Looper.getMainLooper())

    fun showShort(msg: String) {
        show(msg, Toast.LENGTH_SHORT)
    }

    fun showLong(msg: String) {
        show(msg, Toast.LENGTH_LONG)
    }

    private fun show(msg: String, duration: Int) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(Utils.getApp(), msg, duration).show()
        } else {
            handler.post { Toast.makeText(Utils.getApp(), msg, duration).show() }
        }
    }
}
