/*
 * Requests focus through the given requester, then sets the shared hint-shown state to false so
 * readers of that state recompose.
 */
package com.dorderio.ai.feature.home.view.component

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

internal class PromptInputHintDismissAction(
    private val focusRequester: FocusRequester,
    private val inputHintShown: MutableState<Boolean>
) : () -> Unit {

    override operator fun invoke() {
        focusRequester.requestFocus()
        inputHintShown.value = false
    }
}
