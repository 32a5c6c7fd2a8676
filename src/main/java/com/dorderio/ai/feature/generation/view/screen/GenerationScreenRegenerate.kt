/*
 * Starts a fresh generation: the result bitmap in the UI state is set to null first, then the view
 * model generates again.
 */
package com.dorderio.ai.feature.generation.view.screen

import com.dorderio.ai.feature.generation.vm.GenerationViewModel
import com.dorderio.ai.feature.generation.vm.copy

internal class GenerationScreenRegenerate(private val model: GenerationViewModel) : () -> Unit {
    override fun invoke() {
        model.uiState.value = model.uiState.value.copy(resultBitmap = null)
        model.generateImage()
    }
}
