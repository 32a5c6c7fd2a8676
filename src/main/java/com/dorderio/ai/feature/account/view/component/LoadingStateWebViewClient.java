/*
 * Clears a shared Compose loading flag when a WebView page becomes visible, so any composable
 * reading the flag recomposes and can hide its loader.
 */
package com.dorderio.ai.feature.account.view.component;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.compose.runtime.MutableState;

public final class LoadingStateWebViewClient extends WebViewClient {
    public final MutableState<Boolean> isLoading;

    public LoadingStateWebViewClient(MutableState<Boolean> isLoading) {
        this.isLoading = isLoading;
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {
        // This client only ever sets the flag to false, so it must be set to true elsewhere before
        // each load.
        isLoading.setValue(false);
        super.onPageCommitVisible(view, url);
    }
}
