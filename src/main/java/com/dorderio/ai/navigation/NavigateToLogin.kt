package com.dorderio.ai.navigation

import androidx.navigation.NavHostController
import kotlin.jvm.internal.g_2

/**
 * Navigates to the Login route with the given email.
 */
internal class NavigateToLogin(
    private val navController: NavHostController,
) : (String) -> Unit {
    override fun invoke(email: String) {
        // The email goes through g_2.B before it fills the {email} placeholder of the login route.
        navController.navigate(route = "login/{email}".replace("{email}", g_2.B(email)))
    }
}
