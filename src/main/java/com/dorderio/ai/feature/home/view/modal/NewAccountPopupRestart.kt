/*
 * Stores a dismiss callback. When invoked during composition, it renders
 * ProfileDialogs.NewAccountPopup with that callback and the current composer.
 */
package com.dorderio.ai.feature.home.view.modal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/**
 * Keeps onDismissRequest so NewAccountPopup can be shown without passing arguments.
 */
internal class NewAccountPopupRestart(private val onDismissRequest: () -> Unit) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ProfileDialogs.NewAccountPopup(onDismissRequest, currentComposer, 1)
    }
}
