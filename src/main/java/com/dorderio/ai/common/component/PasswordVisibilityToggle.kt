/*
 * A click handler that flips the shared passwordHidden flag, so each call switches between hidden
 * and shown.
 */
package com.dorderio.ai.common.component

import androidx.compose.runtime.MutableState

internal class PasswordVisibilityToggle(
    private val passwordHidden: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        passwordHidden.value = !passwordHidden.value
    }
}
