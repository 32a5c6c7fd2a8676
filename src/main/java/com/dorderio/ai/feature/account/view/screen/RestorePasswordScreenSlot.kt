/*
 * Holds the view model and two callbacks and renders RestorePasswordScreen with them when invoked
 * inside a composition; it passes the view model itself, not a state.
 */
package com.dorderio.ai.feature.account.view.screen

import androidx.compose.runtime.Composable
import com.dorderio.ai.feature.account.vm.AuthViewModel

internal class RestorePasswordScreenSlot(
    private val viewModel: AuthViewModel,
    private val onRestorePasswordSuccess: () -> Unit,
    private val onBackPressed: () -> Unit
) {
    @Composable
    operator fun invoke() {
        RestorePasswordScreen(viewModel, onRestorePasswordSuccess, onBackPressed)
    }
}
