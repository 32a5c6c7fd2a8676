package com.dorderio.ai.common.component

import alert.AlertState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.resources.Strings

/** Shows [alert]; confirm dismisses, then runs alert.onConfirm. */
@Composable
fun BasicModalDialog(alert: AlertState, onDismiss: () -> Unit) =
    AlertDialogs.BasicModalDialog(alert, onDismiss, currentComposer, 0)

/**
 * The app's alert dialog. Title and text come from a string id or a plain string; the dismiss
 * button is left out when [hideDismissButton] is set.
 */
@Composable
fun DefaultAlertDialog(
    onDismissRequest: () -> Unit,
    onConfirmation: () -> Unit,
    title: Int? = null,
    titleString: String? = null,
    text: Int? = null,
    textString: String? = null,
    positiveLabel: Int = Strings.ok,
    negativeLabel: Int = Strings.cancel,
    hideDismissButton: Boolean = false,
) = AlertDialogs.defaultAlertDialog(
    onDismissRequest, onConfirmation, title, titleString, text, textString,
    positiveLabel, negativeLabel, hideDismissButton, currentComposer, 0, 0
)
