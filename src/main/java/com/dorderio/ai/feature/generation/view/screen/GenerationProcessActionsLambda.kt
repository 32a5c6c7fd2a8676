/*
 * Composable function object that calls GenerationProcessActions again with the stored extra-tip
 * flag, compact-height flag and back callback each time it is invoked.
 */
package com.dorderio.ai.feature.generation.view.screen

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable

// Restarts GenerationProcessActions with the arguments it was first composed with
internal class GenerationProcessActionsLambda(
    private val showExtraTip: Boolean,
    private val compactHeight: Boolean,
    private val popBack: () -> Unit,
    private val changedFlags: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        GenerationProcessActions(showExtraTip, compactHeight, popBack)
    }
}
