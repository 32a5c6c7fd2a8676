/*
 * Stores the picked art style, or null to clear it, in the home view model's UI state, copying the
 * rest unchanged.
 */
package com.dorderio.ai.feature.home.view.screen

import com.dorderio.ai.feature.home.vm.HomeViewModel
import com.dorderio.ai.feature.home.vm.copy
import app.prompts.ArtStyle

internal class ArtStyleChange(
    private val viewModel: HomeViewModel
) : (ArtStyle?) -> Unit {
    override fun invoke(style: ArtStyle?) {
        viewModel.uiState.value = viewModel.uiState.value.copy(
            artStyle = style
        )
    }
}
