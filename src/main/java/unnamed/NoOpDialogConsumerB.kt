/*
 * A single shared dialog callback that ignores the dialog and leaves it open.
 */
package unnamed

import android.app.Dialog

object NoOpDialogConsumerB : Function1<Dialog, Unit> {
    private fun consume(dialog: Dialog) {
    }

    override fun invoke(dialog: Dialog) {
        consume(dialog)
    }
}
