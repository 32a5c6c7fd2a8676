/*
 * Composable lambda object that shows an alert title from either a string resource id or a plain
 * string.
 */
package com.dorderio.ai.common.component

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

class DefaultAlertTitle(private val title: Int?, private val titleString: String?): @Composable (() -> Unit) {
    @Composable
    override operator fun invoke() {
        // A resource title takes precedence over a plain string title
        when {
            title != null -> {
                Text(
                    text = stringResource(title),
                )
            }
            // Checked only when title is null; with both null, the title emits no UI.
            titleString != null -> {
                Text(
                    text = titleString,
                )
            }
        }
    }
}
