package unnamed

import android.content.ClipboardManager
import android.content.Context
import com.jallenia.base.util.CacheUtil
import com.jallenia.base.util.Utils

/**
 * Watches the clipboard for a code copied before install (the download page puts it there). A new
 * text is sent with the device id once; [refresh] marks it handled.
 */
object ClipboardMonitor {
    private const val KEY_HANDLED = "clipboard_handled_text"
    private var current = ""

    private val clipboard: ClipboardManager
        get() = Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    fun startMonitoring() {
        read()
        clipboard.addPrimaryClipChangedListener { read() }
    }

    fun currentText(): String = current

    fun lastHandledText(): String = CacheUtil.getSharedPreferences(KEY_HANDLED) ?: ""

    fun deviceId(): String = DeviceIdProvider.getDeviceId(Utils.getApp())

    /** The current text has been sent. */
    fun refresh() {
        CacheUtil.updateSharedPreferences(KEY_HANDLED, current)
    }

    /** Forgets the handled text, so the next resume sends the current one again (for a new account). */
    fun clear() {
        CacheUtil.updateSharedPreferences(KEY_HANDLED, "")
    }

    private fun read() {
        val clip = clipboard.primaryClip
        current = if (clip != null && clip.itemCount > 0) {
            clip.getItemAt(0).coerceToText(Utils.getApp())?.toString() ?: ""
        } else {
            ""
        }
    }
}
