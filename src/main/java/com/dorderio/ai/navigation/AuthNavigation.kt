/*
 * Registers the nested auth graph, whose four screens are opened by route strings. Each screen
 * comes from a route composable that gets the app's NavController and is invoked with the current
 * back-stack entry inside `with`. All screens except password restore also get a callback that
 * closes the whole graph at once.
 */
package com.dorderio.ai.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navigation
import com.dorderio.ai.app.AIAppState

fun NavGraphBuilder.authGraph(
    aiAppState: AIAppState
) {
    // Every screen and the pop callback share this one controller, so they all act on the same
    // back stack.
    val navController = aiAppState.navController

    // Pops the whole nested auth graph inclusively, so every auth screen leaves the back stack at
    // once and the screen below "welcome" shows again.
    val popUpAuthRoute: () -> Unit = {
        navController.popBackStack(
            route = "auth_route",
            inclusive = true
        )
    }

    // Navigating to "auth_route" opens "welcome" first; each email route reads its argument from
    // the path segment.
    navigation(
        route = "auth_route",
        startDestination = "welcome"
    ) {
        composable("welcome") {
            with(AuthRouteComposable(popUpAuthRoute, navController)) { invoke(it) }
        }

        composable(
            route = "login/{email}",
            arguments = listOf(
                navArgument(name = "email") {
                    type = NavType.StringType
                }
            )
        ) {
            with(SignInRouteComposable(popUpAuthRoute, navController)) { invoke(it) }
        }

        // No argument list is declared here, so the email segment takes the navigation library's
        // default type, while login and restore_password declare StringType explicitly.
        composable("register/{email}") {
            with(SignUpRouteComposable(popUpAuthRoute, navController)) { invoke(it) }
        }

        composable(
            route = "restore_password/{email}",
            arguments = listOf(
                navArgument(name = "email") {
                    type = NavType.StringType
                }
            )
        ) {
            // Restore password gets no pop callback, so it can leave only through the controller
            // it is given.
            with(RestorePasswordRouteComposable(navController)) { invoke(it) }
        }
    }
}
