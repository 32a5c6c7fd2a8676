package com.dorderio.ai.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dorderio.ai.feature.account.view.screen.SignUpScreen

/**
 * AnimatedContent of the Sign Up path element.
 */
internal class SignUpRouteComposable(
    /**
     * Pops the Auth route from the back stack.
     */
    private val popUpAuthRoute: () -> Unit,
    /**
     * The navigation controller to navigate between the different routes that are possible from
     * the Sign Up screen.
     */
    private val navController: NavHostController,
) {
    /**
     * Creates the Sign Up AnimatedContent.
     */
    @Composable
    operator fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        // There are two exits. onSignUpSuccess runs the caller-supplied popUpAuthRoute, and
        // onBackPressed pops just the top entry, so the screen decides which one applies.
        SignUpScreen(
            onSignUpSuccess = popUpAuthRoute,
            onBackPressed = PopBackStackFromSignUp(navController),
        )
    }
}
