package com.dorderio.ai.feature.generation.view.screen

import com.dorderio.ai.feature.generation.vm.GenerationViewModel

internal class GenerationScreenDismissAlert(private val model: GenerationViewModel) : () -> Unit {
    /**
     * Setting alert to null removes it while every other view-state field is kept.
     */
    override fun invoke() { model.viewStateFlow.value = model.viewStateFlow.value.copy(alert = null) }
}
