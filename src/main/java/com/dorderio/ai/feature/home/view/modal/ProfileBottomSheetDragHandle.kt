/*
 * Holds a composable lambda that only draws CustomDragHandle.
 */
package com.dorderio.ai.feature.home.view.modal

import androidx.compose.runtime.Composable
import com.dorderio.ai.common.component.CustomDragHandle

val ProfileBottomSheetDragHandle: @Composable () -> Unit = {
    CustomDragHandle()
}
