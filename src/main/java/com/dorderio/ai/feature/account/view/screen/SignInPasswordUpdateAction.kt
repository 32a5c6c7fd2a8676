/*
 * Passes each password string it receives, unchanged, to AuthViewModel.updatePassword as a
 * (String) -> Unit.
 */
package com.dorderio.ai.feature.account.view.screen

import com.dorderio.ai.feature.account.vm.AuthViewModel

internal class SignInPasswordUpdateAction(
    private val viewModel: AuthViewModel
) : (String) -> Unit {
    override operator fun invoke(value: String) {
        viewModel.updatePassword(value)
    }
}
