package com.dorderio.ai.feature.home.view.screen

import com.dorderio.ai.feature.home.model.ProfileAction
import com.dorderio.ai.feature.home.vm.HomeViewModel

internal class ProfileActionSelected(
    private val viewModel: HomeViewModel,
    private val onAuth: () -> Unit
) : (ProfileAction) -> Unit {
    override fun invoke(it: ProfileAction) {
        // SignIn goes to onAuth; the view model never receives it.
        if (it == ProfileAction.SignIn) onAuth()
        else viewModel.onProfileAction(it)
    }
}
