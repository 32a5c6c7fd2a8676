/*
 * Composable lambda object that calls Title with the stored text.
 */
package com.dorderio.ai.common.component

import androidx.compose.runtime.Composable

class TitleContent(private val text: Int?): @Composable () -> Unit {
    @Composable override operator fun invoke() {
        Title(text)
    }
}
