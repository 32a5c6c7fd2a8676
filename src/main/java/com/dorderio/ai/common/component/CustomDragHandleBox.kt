/*
 * Empty Box with a fixed width and height, so it takes up space but draws nothing itself.
 */
package com.dorderio.ai.common.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

@Composable
fun CustomDragHandleBox(
    width: Dp,
    height: Dp,
) {
    Box(
        modifier = Modifier.size(width = width, height = height),
    )
}
