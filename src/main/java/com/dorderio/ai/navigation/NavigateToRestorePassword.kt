package com.dorderio.ai.navigation

import androidx.navigation.NavHostController
import kotlin.jvm.internal.g_2

/**
 * Navigates to the Restore Password path element.
 */
internal class NavigateToRestorePassword(
    private val navController: NavHostController,
) : (String) -> Unit {
    override fun invoke(email: String) {
        // The email is passed through g_2.B and then substituted into the restore_password route.
        navController.navigate(route = "restore_password/{email}".replace("{email}", g_2.B(email)))
    }
}
