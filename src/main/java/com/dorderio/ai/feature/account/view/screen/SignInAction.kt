package com.dorderio.ai.feature.account.view.screen

import com.dorderio.ai.feature.account.vm.AuthViewModel

internal class SignInAction(
    private val viewModel: AuthViewModel,
    private val onSignInSuccess: () -> Unit
) : () -> Unit {
    override operator fun invoke() {
        // Whether and when onSignInSuccess runs is left to signInDorderioAccount.
        viewModel.signInDorderioAccount(onSignInSuccess)
    }
}
