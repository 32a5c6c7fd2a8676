package com.dorderio.ai.feature.generation.view.modal

import androidx.compose.runtime.Composable
import com.dorderio.ai.feature.generation.model.ImageAction

/**
 * Shows the action list of the image action sheet for the given action and callbacks.
 */
internal val ImageActionBottomSheetContentRestart: @Composable (
    ImageAction,
    () -> Unit, // onImageAction
    () -> Unit  // onAccountUpgrade
) -> Unit = { imageAction, onImageAction, onAccountUpgrade ->

    ImageActionBottomSheetContent(
        imageAction = imageAction,
        onImageAction = onImageAction,
        onAccountUpgrade = onAccountUpgrade,
    )
}
