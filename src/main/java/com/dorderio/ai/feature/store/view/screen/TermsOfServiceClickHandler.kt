package com.dorderio.ai.feature.store.view.screen

import androidx.compose.runtime.MutableState

/**
 * Writes the terms URL into the shared page state. WebPageDismissClickHandler clears it back to
 * null.
 */
internal class TermsOfServiceClickHandler(private val showWebPage: MutableState<String?>) : () -> Unit {
    override fun invoke() {
        showWebPage.value = "https://company.example/legal/terms-of-service/?app=1"
    }
}
