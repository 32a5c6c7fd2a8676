/*
 * Keeps account state for the Compose UI. On creation it launches a coroutine that reads the
 * stored account preferences and refreshes the profile. It then follows every later preferences
 * change, copying the logged-in flag into loggedInState and refreshing again.
 */
package com.dorderio.ai.app

import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavHostController
import com.dorderio.ai.repository.account.AccountRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first

class AIAppState(
    private val externalScope: CoroutineScope,
    private val accountRepository: AccountRepository,
    @JvmField val navController: NavHostController
) {

    val loggedInState = mutableStateOf(false)
    @JvmField
    var deviceId: String? = null

    init {
        externalScope.launch {
            val account = runBlocking { accountRepository.preferences.first() }

            refreshAccount(account.loggedIn(), account.deviceId)

            accountRepository.preferences.collect {
                loggedInState.value = it.loggedIn()

                refreshAccount(it.loggedIn(), it.deviceId)
            }
        }
    }

    /**
     * A logged-in account fetches its profile with null. Otherwise a non-empty device id such as
     * "abc" fetches with that id, and an empty id only logs. Each fetch is its own coroutine, so
     * this returns at once.
     */
    private fun refreshAccount(loggedIn: Boolean, deviceId: String) {
        when {
            loggedIn -> externalScope.launch {
                accountRepository.fetchProfile(null)
            }
            deviceId.isNotEmpty() -> externalScope.launch {
                accountRepository.fetchProfile(deviceId)
            }
            else -> logError("Device id is empty")
        }
    }

    companion object {
        /** Called by StateCollector when the device id changes: refreshes that account's profile. */
        @JvmStatic
        fun onAccountChanged(appState: AIAppState, accountId: String, isAnonymousMode: Boolean) =
            appState.refreshAccount(!isAnonymousMode, accountId)
    }
}
