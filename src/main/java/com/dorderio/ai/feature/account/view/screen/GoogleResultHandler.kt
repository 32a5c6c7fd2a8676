/*
 * Finishes Google sign-in from an activity result. It turns the result intent into a sign-in task
 * and hands that task and the success callback to the view model.
 */
package com.dorderio.ai.feature.account.view.screen

import androidx.activity.result.ActivityResult
import com.dorderio.ai.feature.account.vm.AuthViewModel
import com.google.android.gms.auth.api.signin.GoogleSignIn

class GoogleResultHandler(
    private val viewModel: AuthViewModel,
    private val onSignInSuccess: () -> Unit
) : (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) {
        // The task is not awaited here, so completeGoogleSignIn gets it and decides between
        // success and failure.
        val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
        viewModel.completeGoogleSignIn(task, onSignInSuccess)
    }
}
