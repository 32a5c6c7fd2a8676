package com.dorderio.ai.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dorderio.ai.feature.account.view.screen.SignInScreen

/**
 * AnimatedContent of the Sign In path element.
 */
internal class SignInRouteComposable(
    /**
     * Pops the Auth route from the back stack.
     */
    private val popUpAuthRoute: () -> Unit,
    /**
     * The navigation controller to navigate between the different routes that are possible from
     * the Sign In screen.
     */
    private val navController: NavHostController,
) {
    /**
     * Creates the Sign In AnimatedContent.
     */
    @Composable
    operator fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        // onSignInSuccess runs the caller-supplied popUpAuthRoute, while onBackPressed removes
        // only the top entry. The restore-password callback receives the email to place in its
        // route.
        SignInScreen(
            onSignInSuccess = popUpAuthRoute,
            onForgotPassword = NavigateToRestorePassword(navController),
            onBackPressed = PopBackStackFromSignIn(navController),
        )
    }
}
