/*
 * Wraps the view model's sheet dismissal as a plain () -> Unit, so it can be passed wherever a
 * no-argument callback is expected.
 */
package com.dorderio.ai.feature.generation.view.screen

import com.dorderio.ai.feature.generation.vm.GenerationViewModel

internal class GenerationScreenDismissSheet(private val viewModel: GenerationViewModel) : () -> Unit {
    /**
     * Closes the action sheet, and null means no callback is passed along.
     */
    override fun invoke() { viewModel.dismissImageActionSheet(null) }
}
