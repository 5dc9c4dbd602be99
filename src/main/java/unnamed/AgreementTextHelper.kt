package unnamed

object AgreementTextHelper {
    fun appendText(span: SpanScope, text: String) {
        span.begin(text)
    }

    /** Appends [text] and gives it [style] (colour, tap action). */
    fun appendLink(span: SpanScope, text: String, style: (SpanScope) -> Unit) {
        span.begin(text)
        style(span)
    }
}
