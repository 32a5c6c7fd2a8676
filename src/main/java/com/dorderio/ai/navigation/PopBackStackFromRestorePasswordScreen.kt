/*
 * Backs the restore-password back button, popping one entry and ignoring the Boolean result.
 */
package com.dorderio.ai.navigation

import androidx.navigation.NavHostController

internal class PopBackStackFromRestorePasswordScreen(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
