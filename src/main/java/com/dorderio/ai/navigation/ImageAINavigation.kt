/*
 * Registers three top-level destinations, image generation, the store offer and home, and turns
 * their screen callbacks into navigation calls. Home builds the image-generation route string and
 * opens "offer" or "welcome". The store can push "welcome", which enters the auth graph, and later
 * pops back below "offer". The shared state is the AIAppState: its navController and its
 * loggedInState flag, which home sets so the welcome offer opens at most once.
 */
package com.dorderio.ai.navigation

import android.net.Uri
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.dorderio.ai.app.AIAppState
import com.dorderio.ai.feature.generation.view.screen.GenerationScreen
import com.dorderio.ai.feature.home.view.screen.HomeScreen
import com.dorderio.ai.feature.store.view.screen.StoreScreen

fun NavGraphBuilder.imageGeneration(
    navController: NavHostController
) {
    // The pattern must match the string built in navigateToImageGeneration: prompt is a required path
    // segment, art_style an optional query argument.
    composable(
        route = "image_generation/{prompt}?art_style={art_style_id}"
    ) {
        // Pushes the store on top of generation; when the store's finish callback pops through
        // "offer", the generation screen shows again.
        val openManageCreditsScreen = {
            navController.navigate("offer")
        }
        GenerationScreen(
            navigateToSubscriptionOffer = openManageCreditsScreen,
            popBack = navController::popBackStack
        )
    }
}

fun NavGraphBuilder.subscriptionOffer(
    navController: NavHostController
) {
    // Removes "offer" and every entry above it, such as a "welcome" pushed from
    // onSubscribeClicked, returning to the screen that opened the store.
    val popUpSubscriptionOffer: () -> Unit = {
        navController.popBackStack(
            route = "offer",
            inclusive = true
        )
    }

    // The store slides in from half its height and slides out by half its height.
    composable(
        route = "offer",
        enterTransition = {
            slideInVertically(initialOffsetY = { fullHeight -> fullHeight / 2 })
        },
        exitTransition = {
            slideOutVertically(targetOffsetY = { fullHeight -> fullHeight / 2 })
        }
    ) {
        // Dismissing pops only the top entry, while finishing pops "offer" together with anything
        // pushed above it.
        StoreScreen(
            onSubscribeClicked = {
                navController.navigate("welcome")
            },
            onDismissSubscribe = navController::popBackStack,
            onSubscribeFinished = popUpSubscriptionOffer
        )
    }
}

fun NavGraphBuilder.home(
    appState: AIAppState
) {
    composable(
        route = "home"
    ) {
        // Opens the offer only while loggedInState is false, and sets it to true before
        // navigating, so every later call in the same app state does nothing.
        val navigateToWelcomeOffer = {
            if (appState.loggedInState.value.not()) {
                appState.loggedInState.value = true
                appState.navController.navigate("offer")
            }
        }
        // The prompt is Uri-encoded, so a slash or question mark in it stays inside the single
        // path segment; the art style id is inserted as it is.
        HomeScreen(
            navigateToWelcomeOffer = navigateToWelcomeOffer,
            navigateToSubscription = {
                appState.navController.navigate("offer")
            },
            navigateToImageGeneration = { prompt, artStyle ->
                val artStyleId = artStyle?.prompt
                val route = "image_generation/{prompt}?art_style={art_style_id}".replace("{prompt}", Uri.encode(prompt))
                appState.navController.navigate(
                    if (artStyleId.isNullOrEmpty()) {
                        // Without an art style the optional query part is dropped
                        route.dropLast(route.length - route.indexOf("?"))
                    } else {
                        // E.g. prompt "cat" and id "7" give "image_generation/cat?art_style=7"; a
                        // null or empty id gives "image_generation/cat".
                        route.replace("{art_style_id}", artStyleId)
                    }
                )
            },
            onAuth = {
                appState.navController.navigate("welcome")
            }
        )
    }
}
