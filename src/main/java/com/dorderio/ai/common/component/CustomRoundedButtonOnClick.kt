/*
 * Wraps a click callback in a function object whose invoke forwards straight to it.
 */
package com.dorderio.ai.common.component

class CustomRoundedButtonOnClick(
    private val onClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
