package com.dorderio.ai.feature.home.view.component

import androidx.compose.runtime.Composable

// Recomposes the prompt input with the arguments it was first called with.
internal class PromptInputContent(
    private val input: String,
    private val compactHeight: Boolean,
    private val onInputChange: (String) -> Unit,
    private val onSubmit: () -> Unit
) : @Composable () -> Unit {

    /**
     * The input text is captured once, so each edit needs a new instance to show updated text.
     */
    @Composable
    override fun invoke() = PromptInput(input, compactHeight, onInputChange, onSubmit)
}
