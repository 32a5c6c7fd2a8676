package com.dorderio.ai.feature.home.view.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.prompts.ArtStyle

// Recomposes the art style picker with the arguments it was first called with.
internal class ArtStylePickerContent(
    private val modifier: Modifier,
    private val hasProSubscription: Boolean,
    private val compactHeight: Boolean,
    private val artStyles: List<ArtStyle>,
    private val selectedStyle: ArtStyle?,
    private val onStyleSelected: (ArtStyle?) -> Unit,
) : @Composable () -> Unit {

    /**
     * Every argument is fixed at construction, so a new selection or subscription state needs a
     * new instance to be shown.
     */
    @Composable
    override fun invoke() = ArtStylePicker(modifier, hasProSubscription, compactHeight, artStyles, selectedStyle, onStyleSelected)
}
