package com.dorderio.ai.feature.account.view.modal

import alert.AlertState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/** The auth screens' alert: AuthModalDialogs' hand-compiled body, called with this composer. */
@Composable
fun AuthModalDialog(alert: AlertState, onDismiss: () -> Unit) =
    AuthModalDialogs.AuthModalDialog(alert, onDismiss, currentComposer, 0)
