/*
 * Shows a full-screen page with a back-arrow nav bar above an embedded Android WebView that loads
 * the given url. A loader covers the page while loading. The loading flag is created here and
 * handed through the factory to the WebView's client, so the client and this composable share one
 * state object. Any change the client makes to it recomposes the Box.
 */
package com.dorderio.ai.feature.account.view.component

import android.content.Context
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.dorderio.ai.common.component.FullscreenCommonLoader

@Composable
fun WebPage(
    url: String,
    onBackPressed: () -> Unit,
) {
    val context = LocalContext.current
    // Starts as true so the loader shows before any page event arrives. Because it is remembered,
    // it survives recomposition.
    val isLoading = remember { mutableStateOf(true) }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .safeDrawingPadding(),
        // Top, so the nav bar sits above the web content's 58dp top padding and its back arrow
        // can be tapped.
        contentAlignment = Alignment.TopCenter
    ) {
        SimpleNavBar(
            modifier = Modifier.padding(horizontal = 16.dp),
            onBackPressed = onBackPressed
        )

        // Leaves room for the nav bar above the web content
        AndroidView(
            factory = webPageFactory(context, url, isLoading),
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 58.dp)
        )

        // The loader is the Box's last child, so it draws on top of both the nav bar and the web
        // content.
        if (isLoading.value) {
            FullscreenCommonLoader()
        }
    }
}

/**
 * AndroidView runs this factory only once, when it creates the view. The url captured here is
 * loaded at that point, so a later url value does not reload the page.
 */
private fun webPageFactory(context: Context, url: String, isLoading: MutableState<Boolean>): (Context) -> WebView = {
            WebView(context).apply {
                webViewClient = LoadingStateWebViewClient(isLoading)
                loadUrl(url)
            }
}
