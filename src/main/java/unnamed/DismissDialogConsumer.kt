/*
 * A single shared callback that dismisses whatever dialog it is given and keeps no state.
 */
package unnamed

import android.app.Dialog

object DismissDialogConsumer : Function1<Dialog, Unit> {
    private fun dismissDialog(dialog: Dialog) {
        dialog.dismiss()
    }

    override fun invoke(dialog: Dialog) {
        dismissDialog(dialog)
    }
}
