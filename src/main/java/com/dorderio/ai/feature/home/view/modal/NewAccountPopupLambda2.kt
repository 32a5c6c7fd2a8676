package com.dorderio.ai.feature.home.view.modal

import androidx.compose.runtime.Composable

/**
 * Keeps onDismissRequest so NewAccountPopup can be shown without passing arguments.
 */
internal class NewAccountPopupLambda2(private val onDismissRequest: () -> Unit) {
    @Composable
    fun invoke() {
        NewAccountPopup(onDismissRequest = onDismissRequest)
    }
}
