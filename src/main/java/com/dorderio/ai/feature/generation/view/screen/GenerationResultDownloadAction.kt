/*
 * Adapts the image action callback into a no-argument handler that always requests
 * ImageAction.Download.
 */
package com.dorderio.ai.feature.generation.view.screen

import com.dorderio.ai.feature.generation.model.ImageAction

internal class GenerationResultDownloadAction(
    private val onImageAction: (ImageAction) -> Unit
) : () -> Unit {
    override fun invoke() { onImageAction(ImageAction.Download) }
}
