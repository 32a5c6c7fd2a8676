/*
 * Routes a chosen profile action: sign-in goes to the auth callback and any other action goes to
 * the view model.
 */
package com.dorderio.ai.feature.home.view.screen

import com.dorderio.ai.feature.home.model.ProfileAction
import com.dorderio.ai.feature.home.vm.HomeViewModel

internal class ProfileActionSelected(
    private val viewModel: HomeViewModel,
    private val onAuth: () -> Unit
) : (ProfileAction) -> Unit {
    override fun invoke(action: ProfileAction) {
        // SignIn never reaches onProfileAction.
        if (action == ProfileAction.SignIn) onAuth()
        else viewModel.onProfileAction(action)
    }
}
