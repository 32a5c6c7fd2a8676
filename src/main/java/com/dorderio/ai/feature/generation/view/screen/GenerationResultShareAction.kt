/*
 * Adapts the image action callback into a no-argument handler that always requests
 * ImageAction.Share.
 */
package com.dorderio.ai.feature.generation.view.screen

import com.dorderio.ai.feature.generation.model.ImageAction

internal class GenerationResultShareAction(private val onImageAction: (ImageAction) -> Unit) : () -> Unit {
    override fun invoke() { onImageAction(ImageAction.Share) }
}
