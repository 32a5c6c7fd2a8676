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
            // Every status shows the Google auth error: a cancel (16, 12501) or a failure (7, 10,
            // 12500 and the rest).
            switch (apiException.getStatusCode()) {
                case 16:
                case 12501:
                default:
                    viewModel.showError(viewModel.resources.getString(Strings.dialog_google_auth_error));
            }
        }
    }

    public final AuthViewModel viewModel;

    public GoogleAuthFailureListener(AuthViewModel this_authViewModelDelegate) {
        this.viewModel = this_authViewModelDelegate;
    }
}
