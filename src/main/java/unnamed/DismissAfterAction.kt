/*
 * Runs the given action and then dismisses the dialog. If the action throws, the dialog stays
 * open.
 */
package unnamed

import android.app.Dialog

class DismissAfterAction(
    private val action: () -> Unit,
    private val dialog: Dialog
) : Function0<Unit> {
    private fun performAction() {
        action()
        dialog.dismiss()
    }

    override fun invoke() {
        performAction()
    }
}
