/*
 * Sets the shared web-page state to PRIVACY_POLICY_LINK; SignUpScreenClearWebPage resets the same
 * state to null.
 */
package com.dorderio.ai.feature.account.view.screen

import androidx.compose.runtime.MutableState

internal class SignUpScreenPrivacyClick(
    private val showWebPage: MutableState<String?>,
) : () -> Unit {

    override fun invoke() {
        showWebPage.value = PRIVACY_POLICY_LINK
    }
}
