/*
 * Holds a view state and three callbacks and renders RestorePasswordScreenContent with them when
 * invoked inside a composition.
 */
package com.dorderio.ai.feature.account.view.screen

import androidx.compose.runtime.Composable
import com.dorderio.ai.feature.account.vm.AuthViewState

internal class RestorePasswordScreenContentSlot(
    private val viewState: AuthViewState,
    private val onEmailChanged: (String) -> Unit,
    private val onResetPasswordClick: () -> Unit,
    private val onBackPressed: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // Arguments are positional, so the parameter order must match
        // RestorePasswordScreenContent.
        RestorePasswordScreenContent(viewState, onEmailChanged, onResetPasswordClick, onBackPressed)
    }
}
