/*
 * Each invocation simply runs the onBackPressed callback given at construction.
 */
package com.dorderio.ai.feature.account.view.screen

internal class SignInDismissAction(
    private val onBackPressed: () -> Unit
) : () -> Unit {
    override operator fun invoke() {
        onBackPressed()
    }
}
