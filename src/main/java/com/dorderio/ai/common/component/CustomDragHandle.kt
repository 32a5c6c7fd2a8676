/*
 * Draws a small filled bar for use as a drag handle. The inner Box sets its size, and the
 * surrounding Surface gives it its shape and color.
 */
package com.dorderio.ai.common.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.AppColors

@Composable
fun CustomDragHandle(
    modifier: Modifier = Modifier,
    handleWidth: Dp = 32.dp,
    handleHeight: Dp = 4.dp,
    shape: Shape = MaterialTheme.shapes.large,
    color: Color = AppColors.dragHandle,
) {
    // The padding comes after the caller's modifier in the chain, so 16 dp above and 12 dp below
    // are always added. The semantics block gives the handle a fixed content description.
    Surface(
        modifier = modifier
            .padding(top = 16.dp, bottom = 12.dp)
            .semantics { this.contentDescription = "ComposeDragHandle" },
        shape = shape,
        color = color,
    ) {
        // The Box has no content and only gives the Surface its size, 32 by 4 dp by default.
        Box(modifier = Modifier.size(handleWidth, handleHeight))
    }
}
