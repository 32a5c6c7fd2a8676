/*
 * Same dismissal as the restore-password dialog: each call runs AuthViewModel.dismissAlert.
 */
package com.dorderio.ai.feature.account.view.screen

import com.dorderio.ai.feature.account.vm.AuthViewModel

internal class SignInDialogDismissAction(
    private val viewModel: AuthViewModel
) : () -> Unit {
    override operator fun invoke() {
        viewModel.dismissAlert()
    }
}
