/*
 * Composable lambda object that shows alert body text from either a string resource id or a plain
 * string.
 */
package com.dorderio.ai.common.component

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

class DefaultAlertText(private val text: Int?, private val textString: String?): @Composable (() -> Unit) {
    @Composable
    override operator fun invoke() {
        // A resource text takes precedence over a plain string text
        when {
            text != null -> {
                Text(
                    text = stringResource(text),
                )
            }
            // Reached only when text is null; if both are null, nothing is composed.
            textString != null -> {
                Text(
                    text = textString,
                )
            }
        }
    }
}
