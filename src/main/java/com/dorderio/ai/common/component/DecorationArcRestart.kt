package com.dorderio.ai.common.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Re-runs DecorationArc with the captured modifier on recomposition
class DecorationArcRestart(
    private val modifier: Modifier
) : @Composable () -> Unit {
    /**
     * The modifier is the only state passed back to DecorationArc.
     */
    @Composable
    override fun invoke() = DecorationArc(
        modifier = modifier
    )
}
