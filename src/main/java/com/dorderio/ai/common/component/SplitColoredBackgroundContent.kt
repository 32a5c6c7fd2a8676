/*
 * Keeps the top color and draws SplitColoredBackground with it when invoked from composable code.
 */
package com.dorderio.ai.common.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal class SplitColoredBackgroundContent(
    private val topColor: Color,
) {
    @Composable
    operator fun invoke() {
        SplitColoredBackground(topColor)
    }
}
