/*
 * Fills MainComposeActivity's fields once its context is available. It takes the app-wide
 * component from the activity's ActivityComponentImpl and copies the account repository, the
 * application scope and the billing client wrapper into the activity.
 */
package com.dorderio.ai.app;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.dorderio.ai.ActivityComponentImpl;
import com.dorderio.ai.AppComponentImpl;
import com.dorderio.ai.service.billing.BillingClientWrapper;

public final class MainActivityContextListener implements OnContextAvailableListener {
    public final Hilt_MainComposeActivity activity;

    public MainActivityContextListener(Hilt_MainComposeActivity activity) {
        this.activity = activity;
    }

    @Override
        public final void onContextAvailable(Context context) {
            // The injected flag keeps a repeated callback from injecting twice.
            if (!activity.injected) {
                activity.injected = true;
                // The casts assume the activity is a MainComposeActivity and its component an
                // ActivityComponentImpl; if either is not, a ClassCastException is thrown.
                MainComposeActivity_GeneratedInjector component = (MainComposeActivity_GeneratedInjector) activity.generatedComponent();

                MainComposeActivity mainComposeActivity = (MainComposeActivity) activity;

                AppComponentImpl singletonComponent = ((ActivityComponentImpl) component).singletonComponent;

                mainComposeActivity.accountRepository =
                        singletonComponent.accountRepository.get();
                mainComposeActivity.externalScope = AppComponentImpl.applicationScope(singletonComponent);
                mainComposeActivity.billingClientWrapper =
                        (BillingClientWrapper) singletonComponent.billingClientWrapper.get();
            }
        }
}
