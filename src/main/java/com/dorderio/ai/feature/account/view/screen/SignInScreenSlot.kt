/*
 * Renders SignInScreen with the held view model and three callbacks when invoked in a composition.
 */
package com.dorderio.ai.feature.account.view.screen

import androidx.compose.runtime.Composable
import com.dorderio.ai.feature.account.vm.AuthViewModel

internal class SignInScreenSlot(
    private val viewModel: AuthViewModel,
    private val onSignInSuccess: () -> Unit,
    private val onForgotPassword: (String) -> Unit,
    private val onBackPressed: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // Here onForgotPassword takes a String; the content slot's version takes none.
        SignInScreen(viewModel, onSignInSuccess, onForgotPassword, onBackPressed)
    }
}
