/*
 * Function object that forwards each invocation to the stored settings-opening action.
 */
package com.dorderio.ai.feature.generation.view.screen

internal class GenerationScreenOpenSettings(private val openSettingsAction: () -> Unit) : () -> Unit {
    override fun invoke() { openSettingsAction() }
}
