/*
 * Handles a tap on remove-background. With a Pro subscription it launches the BackgroundRemover
 * app if installed, or else opens its market page. Otherwise it calls navigateToSubscriptionOffer.
 * Because it is a () -> Unit, it can be passed directly as a click callback.
 */
package com.dorderio.ai.feature.generation.view.screen

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import com.dorderio.ai.common.App
import com.dorderio.ai.feature.generation.vm.GenerationViewModel
import logging.AppLogger

internal class GenerationScreenRemoveBackgroundClick(
    private val viewModel: GenerationViewModel,
    private val context: Context,
    private val navigateToSubscriptionOffer: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // Pro users go to the BackgroundRemover app, or to its store page if it is missing.
        // Everyone else sees the subscription offer.
        if (viewModel.uiState.value.account.hasProSubscription) {
            val app = App.BackgroundRemover
            // Stays false unless getPackageInfo returns without throwing. Only
            // NameNotFoundException is caught, and it marks the app as missing.
            var isInstalled = false

            try {
                val pm = context.packageManager
                val packageName = app.packageName
                // API 33 added the PackageInfoFlags overload, so older devices use the int-flags
                // form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    pm.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
                else
                    pm.getPackageInfo(packageName, 0)
                // Reached only when the lookup did not throw.
                isInstalled = true
            } catch (_: PackageManager.NameNotFoundException) { }

            if (isInstalled) {
                context.startActivity(
                    context.packageManager.getLaunchIntentForPackage(app.packageName)
                )
            } else {
                // A device with nothing to handle market: links throws ActivityNotFoundException,
                // which is logged rather than crashing.
                try {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${app.packageName}")))
                } catch (_: ActivityNotFoundException) {
                    AppLogger.error("ActivityNotFoundException: ${app.name} app's intent wasn't processed")
                }
            }
        } else navigateToSubscriptionOffer()
    }
}
