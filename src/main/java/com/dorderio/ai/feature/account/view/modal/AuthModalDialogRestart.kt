/*
 * Setting the lowest bit of the saved changed flags makes AuthModalDialog's masked dirty value
 * odd. Its skip check then never matches 18, so the body always runs again.
 */
package com.dorderio.ai.feature.account.view.modal

import alert.AlertState
import androidx.compose.runtime.Composer

/** Recomposes AuthModalDialog on its own with the arguments it was last called with. */
class AuthModalDialogRestart(
    private val alert: AlertState,
    private val onDismiss: () -> Unit,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        AuthModalDialogs.AuthModalDialog(alert, onDismiss, composer, changed or 1)
    }
}
