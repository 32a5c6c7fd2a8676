package com.dorderio.ai.feature.account.view.screen

import com.dorderio.ai.feature.account.vm.AuthViewModel

internal class SignInForgotPasswordAction(
    private val viewModel: AuthViewModel,
    private val onForgotPassword: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        // A stored "email" entry must be a non-null String, or the cast below throws.
        val handle = viewModel.savedStateHandle
        // Passes the email already entered on the sign-in form, or an empty one
        onForgotPassword(if (handle.contains("email")) handle.get<String>("email") as String else "")
    }
}
