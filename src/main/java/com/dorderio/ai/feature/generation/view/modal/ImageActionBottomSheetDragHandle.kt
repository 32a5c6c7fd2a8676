package com.dorderio.ai.feature.generation.view.modal

import androidx.compose.runtime.Composable
import com.dorderio.ai.common.component.CustomDragHandle

/**
 * Drag handle slot of the image action sheet, using the handle's defaults.
 */
internal val ImageActionBottomSheetDragHandle: @Composable () -> Unit = {
    CustomDragHandle()
}
