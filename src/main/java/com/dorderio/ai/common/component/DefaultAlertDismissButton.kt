/*
 * Composable lambda object that draws a text button calling onDismissRequest when clicked, unless
 * the button is hidden.
 */
package com.dorderio.ai.common.component

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

class DefaultAlertDismissButton(private val hideDismissButton: Boolean, private val onDismissRequest: () -> Unit, private val negativeLabel: Int): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // When hideDismissButton is true, invoking this emits no UI, but the lambda object itself
        // still exists.
        if (!hideDismissButton) {
            TextButton(
                onClick = { onDismissRequest() },
            ) {
                Text(
                    text = stringResource(negativeLabel),
                )
            }
        }
    }
}
