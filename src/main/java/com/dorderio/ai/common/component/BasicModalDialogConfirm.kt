/*
 * Wraps the dismiss callback and the alert as one confirm action, so a dialog's button needs no
 * lambda that captures both.
 */
package com.dorderio.ai.common.component

import alert.AlertState

class BasicModalDialogConfirm(
    private val onDismiss: () -> Unit,
    private val alert: AlertState
) : () -> Unit {
    /**
     * Dismisses first, then runs the alert's confirm callback if it has one.
     */
    override fun invoke() {
        onDismiss.invoke()
        alert.onConfirm?.invoke()
    }
}
