package com.dorderio.ai.feature.home.view.screen

import androidx.compose.runtime.MutableState
import com.dorderio.ai.feature.home.vm.HomeViewModel
import com.dorderio.ai.feature.home.vm.copy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class HomeScreenEffect (
    private val viewModel: HomeViewModel,
    private val navigateToWelcomeOffer: () -> Unit,
    private val splashShown: MutableState<Boolean>
) {
    operator fun invoke(scope: CoroutineScope) {
        scope.launch {
            // Keeps the splash up for two seconds before deciding where to go next
            delay(2_000)
            // If showSplash was already cleared, no popup or navigation happens, but the splash
            // flag below is still reset.
            if (viewModel.uiState.value.showSplash) {
                viewModel.uiState.value = viewModel.uiState.value.copy(showSplash = false)

                val account = viewModel.uiState.value.account
                // A new account gets the popup first; the welcome offer follows when it is
                // dismissed (HomeViewModel.hideNewAccountPopup).
                if (account.justCreated) viewModel.uiState.value =
                    viewModel.uiState.value.copy(showNewAccountPopup = true) else if (!account.isSubscribed) {
                    navigateToWelcomeOffer()
                }
            }

            splashShown.value = false
        }
    }
}
