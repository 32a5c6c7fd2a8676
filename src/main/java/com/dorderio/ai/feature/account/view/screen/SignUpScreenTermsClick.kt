/*
 * Sets the shared web-page state to TOS_PAGE, as the privacy click does with its own link.
 */
package com.dorderio.ai.feature.account.view.screen

import androidx.compose.runtime.MutableState

internal class SignUpScreenTermsClick(
    private val showWebPage: MutableState<String?>,
) : () -> Unit {

    override fun invoke() {
        showWebPage.value = TOS_PAGE
    }
}
