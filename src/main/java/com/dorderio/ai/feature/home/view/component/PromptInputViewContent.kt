/*
 * Wraps the prompt input view in a no-argument composable object, so it can be handed on as slot
 * content.
 */
package com.dorderio.ai.feature.home.view.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.prompts.ArtStyle

// Recomposes the prompt input view with the arguments it was first called with.
internal class PromptInputViewContent(
    private val modifier: Modifier,
    private val hasProSubscription: Boolean,
    private val input: String,
    private val symbolLimit: Int,
    private val artStyle: ArtStyle?,
    private val isSubmitEnabled: Boolean,
    private val onExampleTapped: () -> Unit,
    private val onInputChange: (String) -> Unit,
    private val onArtStyleChange: (ArtStyle?) -> Unit,
    private val onSubmit: () -> Unit,
) : @Composable () -> Unit {

    /**
     * Parameters pass through by position. The input, limits and flags are fixed when the object
     * is built, so a changed prompt needs a new instance.
     */
    @Composable
    override fun invoke() = PromptInputView(
        modifier,
        hasProSubscription,
        input,
        symbolLimit,
        artStyle,
        isSubmitEnabled,
        onExampleTapped,
        onInputChange,
        onArtStyleChange,
        onSubmit
    )
}
