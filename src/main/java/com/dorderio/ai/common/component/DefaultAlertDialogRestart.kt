/*
 * Captures all nine DefaultAlertDialog arguments in one object that is itself a composable lambda,
 * so the dialog can be passed around and run again with the same values. slot in ComposableSlots
 * wraps it before it is called through the function type.
 */
package com.dorderio.ai.common.component

import androidx.compose.runtime.Composable

/**
 * Holds every DefaultAlertDialog argument so the whole dialog can be passed as one composable
 * lambda. Each invocation forwards the stored values unchanged.
 */
class DefaultAlertDialogRestart(
    private val onDismissRequest: () -> Unit,
    private val onConfirmation: () -> Unit,
    private val title: Int?,
    private val titleString: String?,
    private val text: Int?,
    private val textString: String?,
    private val positiveLabel: Int,
    private val negativeLabel: Int,
    private val hideDismissButton: Boolean,
): @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // Named arguments keep the two nullable Int ids and the two Int labels from being swapped.
        DefaultAlertDialog(
            onDismissRequest = onDismissRequest,
            onConfirmation = onConfirmation,
            title = title,
            titleString = titleString,
            text = text,
            textString = textString,
            positiveLabel = positiveLabel,
            negativeLabel = negativeLabel,
            hideDismissButton = hideDismissButton
        )
    }
}
