/*
 * Builds the agreement line of the dialog bound by holder by appending four pieces to a SpanScope
 * in call order. The first piece toggles the dialog's check box when clicked. The second and
 * fourth pieces are colored links that open the service and policy pages through the host. The
 * third piece is plain text between them.
 */
package unnamed

import com.jallenia.weather.AdActivityHost

class AgreementCheckTextBuilder(
    private val holder: DialogAgreementStrictModeBinding,
    private val host: AdActivityHost<*, *>
) : Function1<SpanScope, Unit> {
    private fun buildText(span: SpanScope) {
        AgreementTextHelper.appendLink(span, "\u9605\u8bfb\u5e76\u540c\u610f", CheckBoxSpanStyle(holder))
        AgreementTextHelper.appendLink(span, "\u300a\u670d\u52a1\u534f\u8bae\u300b", ServiceSpanStyle(host))
        AgreementTextHelper.appendText(span, "\u548c")
        AgreementTextHelper.appendLink(span, "\u300a\u9690\u79c1\u534f\u8bae\u300b", PrivacySpanStyle(host))
    }

    override fun invoke(span: SpanScope) {
        buildText(span)
    }

    /**
     * Passing an instance of this class here yields the finished agreement text without the caller
     * creating a SpanScope.
     */
    companion object {
        /** Runs [builder] on an empty text and returns the text it built. */
        fun buildText(builder: (SpanScope) -> Unit): CharSequence = SpanScope().also(builder).text
    }
}
