/*
 * A stateless wrapper that draws FullscreenCommonLoader whenever it is invoked in composition.
 */
package com.dorderio.ai.common.component

import androidx.compose.runtime.Composable

internal class FullscreenCommonLoaderContent {
    @Composable
    operator fun invoke() {
        FullscreenCommonLoader()
    }
}
