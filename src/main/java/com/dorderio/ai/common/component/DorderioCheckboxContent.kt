/*
 * Wraps DorderioCheckbox as a no-argument composable lambda, capturing all its arguments at
 * construction.
 */
package com.dorderio.ai.common.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class DorderioCheckboxContent(private val modifier: Modifier, private val text: Int?, private val description: Int?, private val isChecked: Boolean, private val onCheckedChange: (Boolean) -> Unit): @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // text feeds the title parameter; isChecked is an immutable field, so showing a changed
        // state needs a new instance.
        DorderioCheckbox(
            modifier = modifier,
            title = text,
            description = description,
            checked = isChecked,
            onCheckedChange = onCheckedChange
        )
    }
}
