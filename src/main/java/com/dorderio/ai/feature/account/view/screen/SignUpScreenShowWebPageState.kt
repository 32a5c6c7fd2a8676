/*
 * Creates the nullable string state shared by the privacy, terms and clear callbacks; each call
 * returns a new state that starts at null.
 */
package com.dorderio.ai.feature.account.view.screen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object SignUpScreenShowWebPageState : () -> MutableState<String?> {

    override fun invoke(): MutableState<String?> {
        return mutableStateOf<String?>(null)
    }
}
