/*
 * Serves as the restore-password success callback, popping only the top back-stack entry.
 */
package com.dorderio.ai.navigation

import androidx.navigation.NavHostController

internal class PopBackStackFromRestorePassword(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
