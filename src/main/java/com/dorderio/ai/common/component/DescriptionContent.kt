/*
 * Composable lambda object that calls Description with the stored nullable description on each
 * invocation.
 */
package com.dorderio.ai.common.component

import androidx.compose.runtime.Composable

class DescriptionContent(private val description: Int?): @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        Description(description)
    }
}
