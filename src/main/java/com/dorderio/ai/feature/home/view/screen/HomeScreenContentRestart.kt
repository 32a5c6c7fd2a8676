/*
 * Captures the view state and the five screen callbacks so HomeScreenContent can be drawn again
 * from a call with no arguments. Everything is taken at construction and passed through unchanged.
 */
package com.dorderio.ai.feature.home.view.screen

import androidx.compose.runtime.Composable
import com.dorderio.ai.feature.home.vm.HomeViewState
import app.prompts.ArtStyle

internal class HomeScreenContentRestart(
    private val viewState: HomeViewState,
    private val onProfileClicked: () -> Unit,
    private val onInputChange: (String) -> Unit,
    private val onArtStyleChange: (ArtStyle?) -> Unit,
    private val onExampleTapped: () -> Unit,
    private val onSubmit: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Arguments are positional and must follow HomeScreenContent's order; onProfileClicked,
        // onExampleTapped and onSubmit share a type, so swapping them still compiles.
        HomeScreenContent(
            viewState,
            onProfileClicked,
            onInputChange,
            onArtStyleChange,
            onExampleTapped,
            onSubmit
        )
    }
}
