/*
 * Clears the shared web-page state back to null, the value WebPageStateInitializer starts with.
 */
package com.dorderio.ai.feature.store.view.screen

import androidx.compose.runtime.MutableState

internal class WebPageDismissClickHandler(private val showWebPage: MutableState<String?>) : () -> Unit {
    override fun invoke() {
        showWebPage.value = null
    }
}
