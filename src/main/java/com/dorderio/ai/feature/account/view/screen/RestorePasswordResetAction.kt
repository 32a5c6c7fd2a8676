/*
 * Triggers AuthViewModel.changePassword on each call, passing along the success callback.
 */
package com.dorderio.ai.feature.account.view.screen

import com.dorderio.ai.feature.account.vm.AuthViewModel

internal class RestorePasswordResetAction(
    private val viewModel: AuthViewModel,
    private val onRestorePasswordSuccess: () -> Unit
) : () -> Unit {
    override operator fun invoke() {
        // The success callback is never called here, only handed on.
        viewModel.changePassword(onRestorePasswordSuccess)
    }
}
