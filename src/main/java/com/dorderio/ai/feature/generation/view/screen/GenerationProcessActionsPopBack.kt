/*
 * Function object that forwards each invocation to the stored popBack callback.
 */
package com.dorderio.ai.feature.generation.view.screen

internal class GenerationProcessActionsPopBack(private val popBack: () -> Unit) : () -> Unit {
    override fun invoke() { popBack() }
}
