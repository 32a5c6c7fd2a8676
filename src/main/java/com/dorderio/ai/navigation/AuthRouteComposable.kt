package com.dorderio.ai.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dorderio.ai.feature.account.view.screen.AuthScreen

/**
 * AnimatedContent of the auth route, leading to the login and register screens.
 */
internal class AuthRouteComposable(
    /**
     * Pops the Auth route from the back stack.
     */
    private val popUpAuthRoute: () -> Unit,
    /**
     * The navigation controller to navigate between the different routes that are possible from
     * the Authentication screen.
     */
    private val navController: NavHostController,
) {
    /**
     * Creates the Auth AnimatedContent.
     */
    @Composable
    operator fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        // A finished sign-in leaves through the caller-supplied popUpAuthRoute, while back pops
        // just one entry. Each wrapper is created during composition and reads navController
        // only when invoked.
        AuthScreen(
            onLogIn = NavigateToLogin(navController),
            onRegistration = NavigateToRegister(navController),
            onSignInSuccess = popUpAuthRoute,
            onBackPressed = PopBackStackFromAuth(navController),
        )
    }
}
