/*
 * Replaces the prompt text with an example picked at random from PromptExamples.
 */
package com.dorderio.ai.feature.home.view.screen

import com.dorderio.ai.feature.home.vm.HomeViewModel
import com.dorderio.ai.feature.home.vm.copy
import app.prompts.PromptExamples

internal class RandomExampleFill(
    private val viewModel: HomeViewModel
) : () -> Unit {
    override operator fun invoke() {
        viewModel.uiState.value = viewModel.uiState.value.copy(
            textInput = PromptExamples.prompts.random()
        )
    }
}
