package com.dorderio.ai.common.component

import androidx.compose.runtime.Composer

/**
 * Holds every DefaultAlertDialog argument so the whole dialog can be passed as one composable
 * lambda (the Java dialog's restart). Each invocation forwards the stored values unchanged.
 */
class DefaultAlertDialogUpdate(
    private val onDismissRequest: () -> Unit,
    private val onConfirmation: () -> Unit,
    private val title: Int?,
    private val titleString: String?,
    private val text: Int?,
    private val textString: String?,
    private val positiveLabel: Int,
    private val negativeLabel: Int,
    private val hideDismissButton: Boolean,
    private val changed: Int,
    private val defaults: Int,
): (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, ignored: Int) {
        AlertDialogs.defaultAlertDialog(
            onDismissRequest, onConfirmation, title, titleString, text, textString,
            positiveLabel, negativeLabel, hideDismissButton, composer, changed or 1, defaults
        )
    }
}
