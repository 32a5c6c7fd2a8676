/*
 * Holds a view state and five callbacks and renders SignInScreenContent with them when invoked
 * inside a composition.
 */
package com.dorderio.ai.feature.account.view.screen

import androidx.compose.runtime.Composable
import com.dorderio.ai.feature.account.vm.AuthViewState

internal class SignInScreenContentSlot(
    private val viewState: AuthViewState,
    private val onPasswordChanged: (String) -> Unit,
    private val onRememberMeChanged: (Boolean) -> Unit,
    private val onSignIn: () -> Unit,
    private val onForgotPassword: () -> Unit,
    private val onBackPressed: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // Arguments are positional and three callbacks share the type () -> Unit, so reordering
        // parameters in either place would silently swap them.
        SignInScreenContent(
            viewState,
            onPasswordChanged,
            onRememberMeChanged,
            onSignIn,
            onForgotPassword,
            onBackPressed
        )
    }
}
