/*
 * Opens the developer's app listing on Google Play through the supplied Compose UriHandler when
 * invoked.
 */
package com.dorderio.ai.feature.store.view.screen

import androidx.compose.ui.platform.UriHandler

internal class DeveloperAppsClickHandler(private val uriHandler: UriHandler) : () -> Unit {
    override fun invoke() {
        uriHandler.openUri("https://play.google.com/store/apps/dev?id=DEVELOPER_ID")
    }
}
