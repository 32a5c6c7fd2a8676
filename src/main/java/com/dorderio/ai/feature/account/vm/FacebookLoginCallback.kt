/*
 * Turns the three Facebook login callbacks into one Result passed to onCallbackComplete. On
 * success, error or cancel it first unregisters callbackManager from the LoginManager it was
 * given, then hands on the Result.
 */
package com.dorderio.ai.feature.account.vm

import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult

class FacebookLoginCallback(
    private val manager: LoginManager,
    private val callbackManager: CallbackManager,
    private val onCallbackComplete: (Result<LoginResult>) -> Unit
) : FacebookCallback<LoginResult> {
    /**
     * All three outcomes pass through here, so this callback is always unregistered from the login
     * manager before the Result is handed on.
     */
    private fun deliverResult(result: Result<LoginResult>) {
        manager.unregisterCallback(callbackManager)
        onCallbackComplete(result)
    }

    override fun onCancel() {
        // A cancel is reported as a failure carrying an Exception with message "Canceled".
        deliverResult(Result.failure(Exception("Canceled")))
    }

    /**
     * The SDK's FacebookException is passed on unchanged, while a cancel carries a plain
     * Exception, so callers can tell the two apart by type.
     */
    override fun onError(error: FacebookException) {
        deliverResult(Result.failure(error))
    }

    override fun onSuccess(result: LoginResult) {
        deliverResult(Result.success(result))
    }
}
