package unnamed

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

/**
 * Builds a text piece by piece. A style given to [AgreementTextHelper.appendLink] colours the
 * piece just added or makes it tappable.
 */
class SpanScope {
    internal val text = SpannableStringBuilder()
    private var start = 0

    internal fun begin(piece: String) {
        start = text.length
        text.append(piece)
    }

    fun color(color: Int) {
        text.setSpan(ForegroundColorSpan(color), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun onClick(action: () -> Unit) {
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = action()

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
