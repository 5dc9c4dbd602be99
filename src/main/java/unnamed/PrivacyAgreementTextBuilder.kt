/*
 * Builds the login notice text in call order: plain leading text, then a link styled by
 * AgreementSpanStyle that opens the service page, then plain joining text, and last a link styled
 * by PolicySpanStyle that opens the policy page.
 */
package unnamed

import android.app.Activity

class PrivacyAgreementTextBuilder(
    private val activity: Activity
) : Function1<SpanScope, Unit> {
    private fun buildText(span: SpanScope) {
        AgreementTextHelper.appendText(span, "\u767b\u5f55\u524d\u8bf7\u60a8\u5148\u9605\u8bfb\u5e76\u540c\u610f")
        AgreementTextHelper.appendLink(span, "\u300a\u7528\u6237\u534f\u8bae\u300b", AgreementSpanStyle(activity))
        AgreementTextHelper.appendText(span, "\u548c")
        AgreementTextHelper.appendLink(span, "\u300a\u9690\u79c1\u653f\u7b56\u300b", PolicySpanStyle(activity))
    }

    override fun invoke(span: SpanScope) {
        buildText(span)
    }
}
