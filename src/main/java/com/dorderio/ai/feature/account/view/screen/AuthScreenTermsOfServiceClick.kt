/*
 * Writes TOS_PAGE into the shared web-page state and replaces any page set before, such as the
 * privacy policy link.
 */
package com.dorderio.ai.feature.account.view.screen

import androidx.compose.runtime.MutableState

class AuthScreenTermsOfServiceClick(
    private val showWebPage: MutableState<String?>
) : () -> Unit {
    override fun invoke() {
        showWebPage.value = TOS_PAGE
    }
}
