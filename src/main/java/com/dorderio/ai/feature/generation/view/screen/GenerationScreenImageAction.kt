package com.dorderio.ai.feature.generation.view.screen

import android.content.Context
import androidx.compose.runtime.State
import com.dorderio.ai.feature.generation.model.ImageAction
import com.dorderio.ai.feature.generation.vm.GenerationViewModel
import com.dorderio.ai.feature.generation.vm.GenerationViewState

internal class GenerationScreenImageAction(
    private val viewModel: GenerationViewModel,
    private val context: Context,
    private val viewState: State<GenerationViewState>
) : () -> Unit {
    override fun invoke() {
        // Only Download and Share act. Any other value, including none, does nothing.
        when(viewState.value.imageActionSheetShown) {
            ImageAction.Download -> viewModel.downloadImage(context)
            ImageAction.Share -> viewModel.shareImage(context)
            else -> { }
        }
        // The sheet is closed after the action it was opened for has run, as closing clears it.
        viewModel.dismissImageActionSheet(null)
    }
}
