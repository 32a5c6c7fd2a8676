package com.dorderio.ai.feature.account.view.screen

import com.dorderio.ai.feature.account.vm.AuthViewModel
import com.dorderio.ai.feature.account.vm.copy

internal class SignUpScreenNameChange(
    private val viewModel: AuthViewModel,
) : (String) -> Unit {

    override fun invoke(name: String) {
        // Any name edit also resets nameError to an empty string.
        viewModel
            .formState
            .value = viewModel.formState.value.copy(name = name, nameError = "")
    }
}
