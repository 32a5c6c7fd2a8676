package app.prompts

import com.dorderio.ai.feature.home.model.ProfileAction

/** The profile action waiting for the person's confirmation in ProfileAlert. */
data class ProfileAlertData(@JvmField val action: ProfileAction)
