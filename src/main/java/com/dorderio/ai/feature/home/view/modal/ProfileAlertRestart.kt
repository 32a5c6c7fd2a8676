/*
 * Stores one alert and its dismiss and confirm callbacks. When invoked during composition, it
 * forwards all three, together with the current composer, to ProfileDialogs.ProfileAlert.
 */
package com.dorderio.ai.feature.home.view.modal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.prompts.ProfileAlertData

/**
 * Keeps the alert and both callbacks so ProfileAlert can be invoked later without arguments.
 */
internal class ProfileAlertRestart(private val alert: ProfileAlertData, private val onDismissRequest: () -> Unit, private val onConfirmation: () -> Unit) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ProfileDialogs.ProfileAlert(alert, onDismissRequest, onConfirmation, currentComposer, 1)
    }
}
