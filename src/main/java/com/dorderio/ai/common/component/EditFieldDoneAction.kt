/*
 * Adapts a plain callback to the keyboard-action signature. It ignores the scope and just runs
 * onDoneClick.
 */
package com.dorderio.ai.common.component

import androidx.compose.foundation.text.KeyboardActionScope

internal class EditFieldDoneAction(
    private val onDoneClick: () -> Unit,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        onDoneClick()
    }
}
