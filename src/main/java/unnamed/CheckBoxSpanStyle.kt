/*
 * Makes a span's click toggle the check box in the given dialog binding, and sets no color.
 */
package unnamed

class CheckBoxSpanStyle(
    private val holder: DialogAgreementStrictModeBinding
) : Function1<SpanScope, Unit> {
    private fun applyStyle(span: SpanScope) {
        span.onClick(ToggleCheckBoxAction(holder))
    }

    override fun invoke(span: SpanScope) {
        applyStyle(span)
    }
}
