package com.dorderio.ai.feature.account.view.screen

import com.dorderio.ai.feature.account.vm.AuthViewModel

class DorderioAuthAction(
    private val viewModel: AuthViewModel,
    private val onLogIn: (String) -> Unit,
    private val onRegistration: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // The view model supplies the existence flag and email, and DorderioAuthEmailAction does
        // the routing.
        viewModel.checkDorderioUserExists(
            DorderioAuthEmailAction(
                onLogIn,
                onRegistration
            )
        )
    }
}
