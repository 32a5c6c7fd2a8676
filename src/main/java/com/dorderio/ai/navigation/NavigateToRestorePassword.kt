package com.dorderio.ai.navigation

import androidx.navigation.NavHostController
import android.net.Uri

/**
 * Navigates to the Restore Password path element.
 */
internal class NavigateToRestorePassword(
    private val navController: NavHostController,
) : (String) -> Unit {
    override fun invoke(email: String) {
        // The email is URI-encoded and then substituted into the restore_password route.
        navController.navigate(route = "restore_password/{email}".replace("{email}", Uri.encode(email)))
    }
}
