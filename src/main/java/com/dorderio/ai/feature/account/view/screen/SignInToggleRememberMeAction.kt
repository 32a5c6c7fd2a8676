/*
 * Each call writes the given Boolean into rememberMe of the view model's form state.
 */
package com.dorderio.ai.feature.account.view.screen

import com.dorderio.ai.feature.account.vm.AuthViewModel
import com.dorderio.ai.feature.account.vm.copy

internal class SignInToggleRememberMeAction(
    private val viewModel: AuthViewModel
) : (Boolean) -> Unit {
    /**
     * Sets, not toggles, the flag.
     */
    override operator fun invoke(value: Boolean) {
        val state = viewModel.formState
        state.value = state.value.copy(rememberMe = value)
    }
}
