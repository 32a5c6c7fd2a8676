/*
 * Composable lambda object that draws a text button and calls onConfirmation on each click.
 */
package com.dorderio.ai.common.component

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * positiveLabel must be a string resource id, because it is resolved with stringResource on each
 * composition.
 */
class DefaultAlertConfirmButton(private val onConfirmation: () -> Unit, private val positiveLabel: Int): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TextButton(
            onClick = { onConfirmation() },
        ) {
            Text(
                text = stringResource(positiveLabel),
            )
        }
    }
}
