/*
 * Closes the profile confirmation alert by clearing the shared holder, without running the action
 * it held.
 */
package com.dorderio.ai.feature.home.view.screen

import androidx.compose.runtime.MutableState
import app.prompts.ProfileAlertData

internal class DismissProfileAlert(
    private val profileActionAlert: MutableState<ProfileAlertData?>
) : () -> Unit {
    override operator fun invoke() {
        profileActionAlert.value = null
    }
}
