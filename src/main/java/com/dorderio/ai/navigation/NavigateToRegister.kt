package com.dorderio.ai.navigation

import androidx.navigation.NavHostController
import android.net.Uri

/**
 * Navigates to the Register route with the given email.
 */
internal class NavigateToRegister(
    private val navController: NavHostController,
) : (String) -> Unit {
    override fun invoke(email: String) {
        // The route becomes "register/" followed by Uri.encode(email), so the raw email never enters
        // the path.
        navController.navigate(route = "register/{email}".replace("{email}", Uri.encode(email)))
    }
}
