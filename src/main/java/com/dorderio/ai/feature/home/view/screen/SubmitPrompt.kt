/*
 * Handles prompt submission: it checks the text against the account's subscription and textLimit,
 * then starts image generation, opens subscription, or shows an alert. A started generation clears
 * the input and art style.
 */
package com.dorderio.ai.feature.home.view.screen

import alert.AlertState
import com.dorderio.ai.feature.home.vm.HomeViewModel
import com.dorderio.ai.feature.home.vm.copy
import app.prompts.ArtStyle
import app.resources.Strings

internal class SubmitPrompt(
    private val viewModel: HomeViewModel,
    private val navigateToSubscription: () -> Unit,
    private val navigateToImageGeneration: (String, ArtStyle?) -> Unit,
) : () -> Unit {

    override operator fun invoke() {
        val state = viewModel.uiState.value

        // Empty input returns before any alert or navigation.
        if (state.textInput.isEmpty()) return
        val isSubscribed = state.account.isSubscribed
        val style = state.artStyle
        val input = state.textInput

        if (isSubscribed) {
            // Empty input has already returned, so subscribers see this alert only past the limit,
            // e.g. 201 characters against 200.
            if (input.isEmpty() || input.length > state.textLimit) {
                viewModel.uiState.value = viewModel.uiState.value.copy(
                    alert = AlertState(
                        title = viewModel.strings.getString(Strings.hmmm),
                        message = "Maximum character limit reached"
                    )
                )
            } else {
                // Navigation uses values read at the start, before the state is reset.
                navigateToImageGeneration(input, style)
                viewModel.uiState.value = viewModel.uiState.value.copy(
                    textInput = "",
                    artStyle = null
                )
            }
        } else {
            // Non-subscribers generate for free only with no style and within the limit; a chosen
            // style or 201 of 200 characters opens subscription instead of an alert.
            if (style == null && input.length <= state.textLimit) {
                if (input.length <= state.textLimit) {
                    navigateToImageGeneration(input, null)
                    viewModel.uiState.value = viewModel.uiState.value.copy(
                        textInput = "",
                        artStyle = null
                    )
                }
            } else {
                navigateToSubscription()
            }
        }
    }
}
