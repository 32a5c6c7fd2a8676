/*
 * Closes any shown alert by replacing the view model's UI state with a copy whose alert is null.
 */
package com.dorderio.ai.feature.generation.view.screen

import com.dorderio.ai.feature.generation.vm.GenerationViewModel
import com.dorderio.ai.feature.generation.vm.copy

internal class GenerationScreenDismissAlert(private val model: GenerationViewModel) : () -> Unit {
    override fun invoke() { model.uiState.value = model.uiState.value.copy(alert = null) }
}
