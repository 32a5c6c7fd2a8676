package com.dorderio.ai.feature.generation.view.modal

import androidx.compose.runtime.Composable
import com.dorderio.ai.feature.generation.model.ImageAction

/**
 * Shows the image action sheet for the given action and callbacks.
 */
internal val ImageActionBottomSheetRestart: @Composable (
    ImageAction,
    () -> Unit, // onImageActionRequest
    () -> Unit, // onAccountUpgrade
    () -> Unit  // onDismiss
) -> Unit = { imageAction, onImageActionRequest, onAccountUpgrade, onDismiss ->

    ImageActionBottomSheet(
        imageAction = imageAction,
        onImageActionRequest = onImageActionRequest,
        onAccountUpgrade = onAccountUpgrade,
        onDismiss = onDismiss,
    )
}
