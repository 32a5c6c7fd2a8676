/*
 * Holds a modifier so the shared loader can be drawn later by invoking this object inside
 * composition.
 */
package com.dorderio.ai.common.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class CommonLoaderContent(private val modifier: Modifier) {
    @Composable
    operator fun invoke() {
        CommonLoader(modifier)
    }
}
