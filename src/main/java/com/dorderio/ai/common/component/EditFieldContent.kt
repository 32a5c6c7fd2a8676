package com.dorderio.ai.common.component

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Captures every DorderioEditField argument so the field can be rendered later.
 */
internal class EditFieldContent(
    private val modifier: Modifier,
    private val label: Int?,
    private val hint: Int?,
    private val value: String,
    private val error: String,
    private val passwordInput: Boolean,
    private val enabled: Boolean,
    private val keyboardOptions: KeyboardOptions,
    private val onDoneClick: () -> Unit,
    private val onValueChange: (String) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Arguments are positional; keep their order in step with DorderioEditField's parameters.
        DorderioEditField(modifier, label, hint, value, error, passwordInput, enabled, keyboardOptions, onDoneClick, onValueChange)
    }
}
