/*
 * Adapts a plain submit callback into a keyboard action handler and ignores the action scope.
 */
package com.dorderio.ai.feature.home.view.component

import androidx.compose.foundation.text.KeyboardActionScope

internal class PromptInputSubmitAction(
    private val onSubmit: () -> Unit
) : (KeyboardActionScope) -> Unit {

    override operator fun invoke(scope: KeyboardActionScope) = onSubmit()
}
