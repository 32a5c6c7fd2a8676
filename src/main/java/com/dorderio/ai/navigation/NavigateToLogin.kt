package com.dorderio.ai.navigation

import androidx.navigation.NavHostController
import android.net.Uri

/**
 * Navigates to the Login route with the given email.
 */
internal class NavigateToLogin(
    private val navController: NavHostController,
) : (String) -> Unit {
    override fun invoke(email: String) {
        // The email is URI-encoded before it fills the {email} placeholder of the login route.
        navController.navigate(route = "login/{email}".replace("{email}", Uri.encode(email)))
    }
}
