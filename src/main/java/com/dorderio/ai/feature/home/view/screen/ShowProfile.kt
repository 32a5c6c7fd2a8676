package com.dorderio.ai.feature.home.view.screen

import androidx.compose.runtime.MutableState

internal class ShowProfile(
    private val profileShown: MutableState<Boolean>
) : () -> Unit {
    /**
     * Only raises the flag; ProfileSheetActionHandler lowers it when an action is picked.
     */
    override operator fun invoke() {
        profileShown.value = true
    }
}
