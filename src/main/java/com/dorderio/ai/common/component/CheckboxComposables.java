/*
 * Holds one Compose lambda instance wrapping the checkbox check-icon content, created once at
 * class load under a fixed key.
 */
package com.dorderio.ai.common.component;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class CheckboxComposables {
    public static final ComposableLambda checkboxLambda = ComposableLambdaKt.composableLambdaInstance(-845981685,
            false, DorderioCheckboxCheckIconKt.checkIcon);
}
