package com.dorderio.ai.feature.account.view.component

import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun WebPage(url: String, onBackPressed: () -> Unit) {
    val context = LocalContext.current
    val showLoader = remember { mutableStateOf(true) }

    AndroidView(
        factory = {
            WebView(context).apply {
                webViewClient = LoadingStateWebViewClient(showLoader)
                // Runs only in the factory, so a later url value does not reload the existing
                // WebView.
                loadUrl(url)
            }
        }
    )
}
