/*
 * Creates the nullable web-page state, initially null, that the click handlers set and clear.
 */
package com.dorderio.ai.feature.store.view.screen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object WebPageStateInitializer : () -> MutableState<String?> {
    override fun invoke(): MutableState<String?> {
        return mutableStateOf(null)
    }
}
