/*
 * Gives the app's entry composable a plain Kotlin signature by calling AIAppComposables.AIApp with
 * the current composer, no change flags and a defaults mask. It also sends AIAppState's error
 * lines to AppLogger.
 */
package com.dorderio.ai.app

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import com.dorderio.ai.repository.account.AccountRepository
import kotlinx.coroutines.CoroutineScope
import logging.AppLogger

/**
 * The app's composable entry, called by MainComposeActivity: the compiled AIApp of
 * AIAppComposables, with its AIAppState remembered there (defaults bit 4: appState not passed).
 */
@Composable
fun AIApp(externalScope: CoroutineScope, accountRepository: AccountRepository) {
    AIAppComposables.AIApp(externalScope, accountRepository, null, currentComposer, 0, 4)
}

/** AIAppState's error log line. */
internal fun logError(message: String) = AppLogger.error(message)
