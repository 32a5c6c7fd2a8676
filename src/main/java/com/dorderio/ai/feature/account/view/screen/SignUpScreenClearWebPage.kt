/*
 * Clears the shared web-page state to null, the same state that the privacy and terms clicks set.
 */
package com.dorderio.ai.feature.account.view.screen

import androidx.compose.runtime.MutableState

internal class SignUpScreenClearWebPage(
    private val showWebPage: MutableState<String?>,
) : () -> Unit {

    override fun invoke() {
        showWebPage.value = null
    }
}
