/*
 * A no-argument confirm callback whose body is empty, so invoking it does nothing.
 */
package com.jallenia.weather.ui.vip.activity

object EmptyConfirmAction : () -> Unit {
    override fun invoke() {

    }
}
