/*
 * Starts registration through the view model's register, handing over the screen's success
 * callback as onSuccess.
 */
package com.dorderio.ai.feature.account.view.screen

import com.dorderio.ai.feature.account.vm.AuthViewModel

internal class SignUpScreenSignUpAction(
    private val viewModel: AuthViewModel,
    private val onSignUpSuccess: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        viewModel.register(onSuccess = onSignUpSuccess)
    }
}
