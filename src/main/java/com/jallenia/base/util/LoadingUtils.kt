/*
 * Keeps at most one loading dialog in a shared field: showing closes the previous one first, then
 * builds a Dialog from base_dialog_loading on the given context. closeDialog moves to the main
 * thread when needed, clears the field, and dismisses the dialog only if its Activity is not
 * destroyed.
 */
package com.jallenia.base.util

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.Window
import android.widget.TextView
import com.jallenia.base.R

/**
 * The one loading dialog of the app (layout base_dialog_loading): a spinner with a line of text.
 * Showing a new one replaces the old; [closeDialog] may be called from any thread.
 */
object LoadingUtils {

    private val handler = Handler(Looper.getMainLooper())
    private var dialog: Dialog? = null

    fun showLoadingDialog(context: Context, msg: String = "加载中...") {
        closeDialog()
        // A finishing or destroyed Activity gets no dialog; the old one has already been closed.
        if (context is Activity && (context.isFinishing || context.isDestroyed)) return
        val loading = Dialog(context)
        loading.requestWindowFeature(Window.FEATURE_NO_TITLE)
        loading.setContentView(R.layout.base_dialog_loading)
        loading.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        loading.findViewById<TextView>(R.id.base_loading_text).text = msg
        loading.setCanceledOnTouchOutside(false)
        loading.show()
        dialog = loading
    }

    fun showAudioLoadingDialog(context: Context) {
        showLoadingDialog(context, "语音加载中...")
    }

    fun closeDialog() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post { closeDialog() }
            return
        }
        val current = dialog ?: return
        // Cleared before dismissing, so a repeated call finds nothing to close.
        dialog = null
        val owner = current.context.findActivity()
        if (current.isShowing && (owner == null || !owner.isDestroyed)) current.dismiss()
    }

    private fun Context.findActivity(): Activity? {
        var context: Context? = this
        // Unwraps ContextWrapper layers until it reaches an Activity; an application context gives
        // null, which still allows the dismiss.
        while (context is ContextWrapper) {
            if (context is Activity) return context
            context = context.baseContext
        }
        return null
    }
}
