/*
 * Turns a failed Google sign-in task into an on-screen error. When the failure is an ApiException,
 * it passes the localized Google auth error text to the view model's showError.
 */
package com.dorderio.ai.feature.account.vm;

import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.OnFailureListener;

import app.resources.Strings;

import kotlin.jvm.internal.Intrinsics;

public final class GoogleAuthFailureListener implements OnFailureListener {
    @Override
    public void onFailure(Exception exception) {
        ApiException apiException;
        Intrinsics.checkNotNullParameter(exception, "exception");
        // Any other exception type leaves apiException null, so nothing is shown for it.
        if (exception instanceof ApiException) {
            apiException = (ApiException) exception;
        } else {
            apiException = null;
        }
        if (apiException != null) {
            // Every status shows the Google auth error: a cancel (16, 12501) or a failure (7, 10,
            // 12500 and the rest).
            switch (apiException.getStatusCode()) {
                case CommonStatusCodes.CANCELED:
                case GoogleSignInStatusCodes.SIGN_IN_CANCELLED:
                default:
                    viewModel.showError(viewModel.resources.getString(Strings.dialog_google_auth_error));
            }
        }
    }

    /**
     * Supplies both the error string, through its resources, and showError; it is fixed at
     * construction.
     */
    public final AuthViewModel viewModel;

    public GoogleAuthFailureListener(AuthViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
