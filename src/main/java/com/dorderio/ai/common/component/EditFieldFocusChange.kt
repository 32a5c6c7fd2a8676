/*
 * Copies hasFocus from each focus event into the shared MutableState, so anything reading
 * isFocused recomposes when focus changes.
 */
package com.dorderio.ai.common.component

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

internal class EditFieldFocusChange(
    private val isFocused: MutableState<Boolean>,
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        isFocused.value = focusState.hasFocus
    }
}
