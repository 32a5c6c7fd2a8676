/*
 * Forwards each email string it receives, unchanged and unchecked, to AuthViewModel.updateEmail as
 * a (String) -> Unit.
 */
package com.dorderio.ai.feature.account.view.screen

import com.dorderio.ai.feature.account.vm.AuthViewModel

internal class RestorePasswordEmailChangeAction(
    private val viewModel: AuthViewModel
) : (String) -> Unit {
    override operator fun invoke(value: String) {
        viewModel.updateEmail(value)
    }
}
