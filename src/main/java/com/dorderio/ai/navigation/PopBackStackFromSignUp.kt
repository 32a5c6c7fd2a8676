/*
 * Handles back on sign-up by popping one entry; on an empty stack, popBackStack returns false.
 */
package com.dorderio.ai.navigation

import androidx.navigation.NavHostController

internal class PopBackStackFromSignUp(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
