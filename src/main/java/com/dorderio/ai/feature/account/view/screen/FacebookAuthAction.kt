/*
 * Starts Facebook sign-in through the view model and passes along the held Context and the success
 * callback, leaving it to the view model when that callback runs.
 */
package com.dorderio.ai.feature.account.view.screen

import android.content.Context
import com.dorderio.ai.feature.account.vm.AuthViewModel

class FacebookAuthAction(
    private val viewModel: AuthViewModel,
    private val context: Context,
    private val onSignInSuccess: () -> Unit
) : () -> Unit {
    override fun invoke() {
        viewModel.signInWithFacebook(context, onSignInSuccess)
    }
}
