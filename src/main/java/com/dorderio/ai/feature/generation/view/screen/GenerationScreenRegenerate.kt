package com.dorderio.ai.feature.generation.view.screen

import com.dorderio.ai.feature.generation.vm.GenerationViewModel

internal class GenerationScreenRegenerate(private val model: GenerationViewModel) : () -> Unit {
    override fun invoke() {
        // Drops the previous bitmap before a new generation request starts.
        model.viewStateFlow.value = model.viewStateFlow.value.copy(resultBitmap = null)
        model.generateImage()
    }
}
