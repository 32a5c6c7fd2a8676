/*
 * Confirm action of the auth alert, built anew on each AuthModalDialog body run from that call's
 * onDismiss and alert.
 */
package com.dorderio.ai.feature.account.view.modal

import alert.AlertState

class AuthModalDialogConfirm(
    private val onDismiss: () -> Unit,
    private val alert: AlertState
) : () -> Unit {
    /**
     * Closes the dialog first, then runs the alert's confirm callback if one is set.
     */
    override fun invoke() {
        onDismiss.invoke()
        alert.onConfirm?.invoke()
    }
}
