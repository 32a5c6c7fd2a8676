/*
 * Writes PRIVACY_POLICY_LINK into the shared web-page state, and AuthScreenHideWebPage later sets
 * it back to null.
 */
package com.dorderio.ai.feature.account.view.screen

import androidx.compose.runtime.MutableState

class AuthScreenPrivacyPolicyClick(
    private val showWebPage: MutableState<String?>
) : () -> Unit {
    override fun invoke() {
        showWebPage.value = PRIVACY_POLICY_LINK
    }
}
