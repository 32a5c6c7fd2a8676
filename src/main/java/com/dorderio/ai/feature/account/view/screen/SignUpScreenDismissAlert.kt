/*
 * Wraps the view model's dismissAlert call as a no-argument callback for the sign-up screen.
 */
package com.dorderio.ai.feature.account.view.screen

import com.dorderio.ai.feature.account.vm.AuthViewModel

internal class SignUpScreenDismissAlert(
    private val model: AuthViewModel,
) : () -> Unit {

    override fun invoke() {
        model.dismissAlert()
    }
}
