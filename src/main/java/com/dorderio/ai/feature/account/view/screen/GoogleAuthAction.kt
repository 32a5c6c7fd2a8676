/*
 * Starts Google sign-in by handing the view model a launcher for an activity result. The launcher
 * delivers the ActivityResult to the callback it was registered with, and GoogleResultHandler has
 * the matching type.
 */
package com.dorderio.ai.feature.account.view.screen

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import com.dorderio.ai.feature.account.vm.AuthViewModel

class GoogleAuthAction(
    private val viewModel: AuthViewModel,
    private val googleResultHandler: ManagedActivityResultLauncher<Intent, ActivityResult>
) : () -> Unit {
    override fun invoke() {
        viewModel.signInWithGoogle(googleResultHandler)
    }
}
