/*
 * Holds one shared composable lambda, built once when the class loads, that wraps the image action
 * sheet's drag handle under a fixed key.
 */
package com.dorderio.ai.feature.generation.view.modal;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ImageActionBottomSheetLambdas {
    public static final ComposableLambda lambda =
        ComposableLambdaKt.composableLambdaInstance(-62552811, false, ImageActionBottomSheetDragHandleKt.getImageActionBottomSheetDragHandle());
}
