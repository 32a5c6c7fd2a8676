/*
 * Copies each prompt-field edit into the view model's UI state with no length check; SubmitPrompt
 * checks textLimit.
 */
package com.dorderio.ai.feature.home.view.screen

import com.dorderio.ai.feature.home.vm.HomeViewModel
import com.dorderio.ai.feature.home.vm.copy

internal class TextInputChange(
    private val viewModel: HomeViewModel
) : (String) -> Unit {
    override operator fun invoke(input: String) {
        viewModel.uiState.value = viewModel.uiState.value.copy(
            textInput = input
        )
    }
}
