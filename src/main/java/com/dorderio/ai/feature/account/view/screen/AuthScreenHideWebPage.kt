/*
 * Clears the shared web-page state so that it no longer holds a page address.
 */
package com.dorderio.ai.feature.account.view.screen

import androidx.compose.runtime.MutableState

class AuthScreenHideWebPage(
    private val showWebPage: MutableState<String?>
) : () -> Unit {
    override fun invoke() {
        showWebPage.value = null
    }
}
