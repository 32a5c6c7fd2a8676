package com.dorderio.ai.feature.generation.view.screen

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Restarts GenerationProcessActions with the arguments it was first composed with
internal class GenerationProcessActionsLambda(
    private val showExtraTip: Boolean,
    private val compactHeight: Boolean,
    private val popBack: () -> Unit,
    private val changedFlags: Int
) : (Composer, Int) -> Unit {
    /**
     * The changed argument is unused. The stored flags with bit 1 set force the restarted call to
     * recompose.
     */
    override fun invoke(composer: Composer, changed: Int) {
        GenerationProcessActions(showExtraTip, compactHeight, popBack, composer, updateChangedFlags(changedFlags or 1))
    }
}
