/*
 * Forwards each call to a no-argument forgot-password callback, adding nothing.
 */
package com.dorderio.ai.feature.account.view.screen

internal class SignInForgotPasswordClickAction(
    private val onForgotPassword: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onForgotPassword()
    }
}
