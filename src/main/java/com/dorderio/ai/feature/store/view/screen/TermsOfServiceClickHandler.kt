/*
 * Sets the shared web-page state to the terms-of-service page, replacing any page already held
 * there.
 */
package com.dorderio.ai.feature.store.view.screen

import androidx.compose.runtime.MutableState
import com.dorderio.ai.feature.account.view.screen.TOS_PAGE

internal class TermsOfServiceClickHandler(private val showWebPage: MutableState<String?>) : () -> Unit {
    override fun invoke() {
        showWebPage.value = TOS_PAGE
    }
}
