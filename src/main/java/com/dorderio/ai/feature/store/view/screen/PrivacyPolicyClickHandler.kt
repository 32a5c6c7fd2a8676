/*
 * Puts the privacy policy link into the shared web-page state that WebPageDismissClickHandler
 * later resets to null.
 */
package com.dorderio.ai.feature.store.view.screen

import androidx.compose.runtime.MutableState
import com.dorderio.ai.feature.account.view.screen.PRIVACY_POLICY_LINK

internal class PrivacyPolicyClickHandler(
    private val showWebPage: MutableState<String?>
) : () -> Unit {
    override fun invoke() {
        showWebPage.value = PRIVACY_POLICY_LINK
    }
}
