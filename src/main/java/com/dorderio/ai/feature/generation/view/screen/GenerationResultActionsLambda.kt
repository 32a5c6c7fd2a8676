/*
 * Composable function object that calls GenerationResultActions again with the stored subscription
 * flag, compact-height flag and three callbacks, so each invoke draws the same result actions.
 */
package com.dorderio.ai.feature.generation.view.screen

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import com.dorderio.ai.feature.generation.model.ImageAction

// Restarts GenerationResultActions with the arguments it was first composed with
internal class GenerationResultActionsLambda(
    private val hasProSubscription: Boolean,
    private val compactHeight: Boolean,
    private val onImageAction: (ImageAction) -> Unit,
    private val onRegenerateImage: () -> Unit,
    private val onBackgroundRemove: () -> Unit,
    private val changedFlags: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The arguments are passed by position, so their order must match the parameter order of
        // GenerationResultActions.
        GenerationResultActions(
            hasProSubscription,
            compactHeight,
            onImageAction,
            onRegenerateImage,
            onBackgroundRemove,
        )
    }
}
