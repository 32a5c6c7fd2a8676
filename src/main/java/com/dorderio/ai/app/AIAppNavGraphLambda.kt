/*
 * Acts as the builder lambda for the navigation graph, registering the home, image generation,
 * subscription offer and auth destinations. Home and auth receive the whole AIAppState, while the
 * other two get only the NavHostController.
 */
package com.dorderio.ai.app

import androidx.navigation.NavGraphBuilder
import com.dorderio.ai.navigation.authGraph
import com.dorderio.ai.navigation.home
import com.dorderio.ai.navigation.imageGeneration
import com.dorderio.ai.navigation.subscriptionOffer

class AIAppNavGraphLambda(
    private val appState: AIAppState
) : (NavGraphBuilder) -> Unit {

    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        navGraphBuilder.home(appState)
        navGraphBuilder.imageGeneration(appState.navController)
        navGraphBuilder.subscriptionOffer(appState.navController)
        navGraphBuilder.authGraph(appState)
    }
}
