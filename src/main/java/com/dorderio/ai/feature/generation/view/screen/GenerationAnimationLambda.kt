/*
 * Composable function object that, when invoked, calls GenerationAnimation with the stored
 * modifier, drawable resource id and iteration count, so the same call can run again.
 */
package com.dorderio.ai.feature.generation.view.screen

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Restarts GenerationAnimation with the arguments it was first composed with
internal class GenerationAnimationLambda(
    private val modifier: Modifier,
    private val resId: Int,
    private val iterations: Int,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() { GenerationAnimation(modifier, resId, iterations) }
}
