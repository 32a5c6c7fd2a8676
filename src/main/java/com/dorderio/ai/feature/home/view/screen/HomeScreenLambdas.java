/*
 * Holds one shared composable lambda, built once when the class loads, that wraps
 * AnimatedSplashContent.INSTANCE under a fixed key.
 */
package com.dorderio.ai.feature.home.view.screen;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class HomeScreenLambdas {
    public static final ComposableLambda lambda =
        ComposableLambdaKt.composableLambdaInstance(1393738015, false, AnimatedSplashContent.INSTANCE);
}
