/*
 * Clears the art style choice by passing null to the selection callback.
 */
package com.dorderio.ai.feature.home.view.component

import app.prompts.ArtStyle

internal class NoStyleSelectAction(
    private val onStyleSelected: (ArtStyle?) -> Unit,
) : () -> Unit {

    override operator fun invoke() = onStyleSelected(null)
}
