/*
 * Forwards each call unchanged to the back callback it holds.
 */
package com.dorderio.ai.feature.account.view.screen

internal class RestorePasswordBackAction(
    private val onBackPressed: () -> Unit
) : () -> Unit {
    override operator fun invoke() {
        onBackPressed()
    }
}
