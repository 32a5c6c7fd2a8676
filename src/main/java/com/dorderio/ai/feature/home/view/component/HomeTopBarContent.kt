package com.dorderio.ai.feature.home.view.component

import androidx.compose.runtime.Composable

// Recomposes the home top bar with the arguments it was first called with.
internal class HomeTopBarContent(
    private val hasDarkForeground: Boolean,
    private val onProfileClicked: () -> Unit,
) : @Composable () -> Unit {

    /**
     * Both values are fixed, so a changed foreground needs a new instance.
     */
    @Composable
    override fun invoke() = HomeTopBar(hasDarkForeground, onProfileClicked)
}
