/*
 * A dialog callback that ignores the dialog and does nothing.
 */
package com.jallenia.weather.ui.vip.activity

import android.app.Dialog

object NoopDialogAction : (Dialog) -> Unit {
    override fun invoke(dialog: Dialog) = Unit
}
