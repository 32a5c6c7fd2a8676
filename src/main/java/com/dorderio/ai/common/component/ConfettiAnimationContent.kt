/*
 * Stores the modifier, animation resource and iteration count, then passes them unchanged to
 * ConfettiAnimation when invoked from composition.
 */
package com.dorderio.ai.common.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class ConfettiAnimationContent(
    private val modifier: Modifier,
    private val resId: Int,
    private val iterations: Int,
) {
    @Composable
    operator fun invoke() {
        ConfettiAnimation(modifier, resId, iterations)
    }
}
