/*
 * Turns a profile-sheet choice into state changes. It always closes the sheet and clears a pending
 * alert on dismissal. SignIn runs straight away, and any other action is parked as an alert
 * awaiting confirmation.
 */
package com.dorderio.ai.feature.home.view.screen

import androidx.compose.runtime.MutableState
import com.dorderio.ai.feature.home.model.ProfileAction
import app.prompts.ProfileAlertData

/**
 * Both MutableState fields belong to HomeScreen, which remembers them. profileAction performs an
 * action once no confirmation is needed.
 */
internal class ProfileSheetActionHandler(
    private val profileAction: (ProfileAction) -> Unit,
    private val profileShown: MutableState<Boolean>,
    private val profileActionAlert: MutableState<ProfileAlertData?>
) : (ProfileAction?) -> Unit {
    override operator fun invoke(action: ProfileAction?) {
        // Profile is hidden for every outcome, including null.
        profileShown.value = false
        if (action == null) {
            profileActionAlert.value = null
        } else {
            // SignIn runs at once; every other action waits for the user to confirm the alert.
            if (action == ProfileAction.SignIn) {
                profileAction(action)
            } else {
                profileActionAlert.value = ProfileAlertData(action)
            }
        }
    }
}
