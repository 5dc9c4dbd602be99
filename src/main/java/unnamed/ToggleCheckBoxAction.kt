/*
 * Flips the check box in the dialog binding on each invocation, so two invocations restore its
 * original state.
 */
package unnamed

class ToggleCheckBoxAction(
    private val holder: DialogAgreementStrictModeBinding
) : Function0<Unit> {
    private fun performAction() {
        val box = holder.checkBox
        // Flip the check state with animation.
        box.setChecked(!box.isChecked, true)
    }

    override fun invoke() {
        performAction()
    }
}
