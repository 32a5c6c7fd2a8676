/*
 * Holds one shared composable lambda, built once when the class loads, that wraps the profile
 * sheet's drag handle under a fixed key.
 */
package com.dorderio.ai.feature.home.view.modal;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ProfileBottomSheetLambdas {
    public static final ComposableLambda lambda =
        ComposableLambdaKt.composableLambdaInstance(1007558972, false, ProfileBottomSheetDragHandleKt.getProfileBottomSheetDragHandle());
}
