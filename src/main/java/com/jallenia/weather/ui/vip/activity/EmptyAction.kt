/*
 * A no-argument callback that does nothing, passed where a dialog needs an action.
 */
package com.jallenia.weather.ui.vip.activity

object EmptyAction : () -> Unit {
    override fun invoke() = Unit
}
