/*
 * Wraps the controller as a no-argument callback that pops one back-stack entry.
 */
package com.dorderio.ai.navigation

import androidx.navigation.NavHostController

internal class PopBackStackFromAuth(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
