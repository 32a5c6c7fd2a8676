/*
 * Wraps the image action list in its own Column as the sheet's content, with padding applied in
 * modifier order: 16dp on each side, then 16dp at the bottom, then the navigation bar inset inside
 * that. The receiver ColumnScope is not used; the inner Column does the layout.
 */
package com.dorderio.ai.feature.generation.view.modal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dorderio.ai.feature.generation.model.ImageAction

/**
 * Content of the ModalBottomSheet: the action list, padded on the sides,
 * at the bottom and clear of the navigation bar.
 */
internal val ImageActionBottomSheetPaddedContent: @Composable ColumnScope.(
    ImageAction,
    () -> Unit, // onImageActionRequest
    () -> Unit  // onAccountUpgrade
) -> Unit = { imageAction, onImageActionRequest, onAccountUpgrade ->
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 0.dp)
            .padding(bottom = 16.dp)
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // onImageActionRequest is passed in as onImageAction, so an action chosen in the list
        // reaches this content's caller unchanged, as does onAccountUpgrade.
        ImageActionBottomSheetContent(
            imageAction = imageAction,
            onImageAction = onImageActionRequest,
            onAccountUpgrade = onAccountUpgrade,
        )
    }
}
