package com.dorderio.ai.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dorderio.ai.feature.account.view.screen.RestorePasswordScreen

/**
 * AnimatedContent of the Restore Password path element.
 */
internal class RestorePasswordRouteComposable(
    /**
     * The navigation controller to navigate between the different routes that are possible from
     * the Restore Password screen.
     */
    private val navController: NavHostController,
) {
    /**
     * Creates the Restore Password AnimatedContent.
     */
    @Composable
    operator fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        // onRestorePasswordSuccess and onBackPressed both pop exactly one entry. Either one returns to
        // whatever lies beneath this route, not to a named destination.
        RestorePasswordScreen(
            onRestorePasswordSuccess = PopBackStackFromRestorePassword(navController),
            onBackPressed = PopBackStackFromRestorePasswordScreen(navController),
        )
    }
}
