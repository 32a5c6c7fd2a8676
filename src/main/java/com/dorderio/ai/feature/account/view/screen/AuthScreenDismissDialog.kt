package com.dorderio.ai.feature.account.view.screen

import com.dorderio.ai.feature.account.vm.AuthViewModel

class AuthScreenDismissDialog(
    private val viewModel: AuthViewModel
) : () -> Unit {
    /**
     * Unlike AuthModalDialogConfirm, this runs no onConfirm callback and only calls the view
     * model.
     */
    override fun invoke() {
        viewModel.dismissAlert()
    }
}
