/*
 * Confirms a pending profile alert by hiding the alert and then running the profile action that
 * alert carried.
 */
package com.dorderio.ai.feature.home.view.screen

import androidx.compose.runtime.MutableState
import com.dorderio.ai.feature.home.model.ProfileAction
import app.prompts.ProfileAlertData

internal class ConfirmProfileAction(
    private val profileAction: (ProfileAction) -> Unit,
    private val alertData: ProfileAlertData,
    private val profileActionAlert: MutableState<ProfileAlertData?>
) : () -> Unit {
    override operator fun invoke() {
        profileActionAlert.value = null
        // alertData is fixed when this object is built, so the action run is the one that alert
        // showed.
        profileAction(alertData.action)
    }
}
