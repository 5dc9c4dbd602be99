package unnamed

import com.jallenia.weather.AdActivityHost

/**
 * The consent text of the policy dialog: plain lead-in, then the service and policy links.
 */
class AgreementSpanBuilder(
    private val host: AdActivityHost<*, *>
) : Function1<SpanScope, Unit> {
    private fun buildText(span: SpanScope) {
        AgreementTextHelper.appendText(span, "\u9605\u8bfb\u5e76\u540c\u610f")
        AgreementTextHelper.appendLink(span, "\u300a\u670d\u52a1\u534f\u8bae\u300b", ServiceSpanStyleB(host))
        AgreementTextHelper.appendText(span, "\u548c")
        AgreementTextHelper.appendLink(span, "\u300a\u9690\u79c1\u534f\u8bae\u300b", PrivacySpanStyle(host))
    }

    override fun invoke(p1: SpanScope) {
        buildText(p1)
    }
}
