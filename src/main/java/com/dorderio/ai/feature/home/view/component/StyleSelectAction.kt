/*
 * Binds one art style to the selection callback and reports that style when invoked.
 */
package com.dorderio.ai.feature.home.view.component

import app.prompts.ArtStyle

internal class StyleSelectAction(
    private val onStyleSelected: (ArtStyle?) -> Unit,
    private val style: ArtStyle
) : () -> Unit {

    override operator fun invoke() = onStyleSelected(style)
}
