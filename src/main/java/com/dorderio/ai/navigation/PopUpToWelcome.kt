/*
 * Pops entries down to and including the "welcome" route; if that route is absent, nothing is
 * popped.
 */
package com.dorderio.ai.navigation

import androidx.navigation.NavHostController

internal class PopUpToWelcome(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack("welcome", inclusive = true)
    }
}
