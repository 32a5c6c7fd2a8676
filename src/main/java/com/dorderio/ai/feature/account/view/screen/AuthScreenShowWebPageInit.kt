/*
 * Creates a new null-valued web-page state that the click actions and the hide action then share
 * and write.
 */
package com.dorderio.ai.feature.account.view.screen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class AuthScreenShowWebPageInit : () -> MutableState<String?> {
    override fun invoke() = mutableStateOf<String?>(null)

    companion object {
        // This is a single shared instance, but each invoke still makes a new state.
        val instance = AuthScreenShowWebPageInit()
    }
}
