/*
 * Each call asks the held AuthViewModel to dismiss its alert; it takes no arguments.
 */
package com.dorderio.ai.feature.account.view.screen

import com.dorderio.ai.feature.account.vm.AuthViewModel

internal class RestorePasswordDialogDismissAction(
    private val viewModel: AuthViewModel
) : () -> Unit {
    override operator fun invoke() {
        viewModel.dismissAlert()
    }
}
