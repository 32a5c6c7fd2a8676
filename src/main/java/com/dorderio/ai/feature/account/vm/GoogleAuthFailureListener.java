package com.dorderio.ai.feature.account.vm;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnFailureListener;

import app.resources.Strings;

import kotlin.jvm.internal.Intrinsics;

public final class GoogleAuthFailureListener implements OnFailureListener {
    @Override
    public void onFailure(Exception it) {
        ApiException apiException;
        Intrinsics.checkNotNullParameter(it, "it");
        // A failure that is not an ApiException is ignored entirely.
        if (it instanceof ApiException) {
            apiException = (ApiException) it;
        } else {
            apiException = null;
        }
        if (apiException != null) {
            // Any status, a cancel (12501) or a failure (10, 7, 12500), shows the Google auth error.
            viewModel.showError(viewModel.resources.getString(Strings.dialog_google_auth_error));
        }
    }

    public final AuthViewModel viewModel;

    public GoogleAuthFailureListener(AuthViewModel this_authViewModelDelegate) {
        this.viewModel = this_authViewModelDelegate;
    }
}
