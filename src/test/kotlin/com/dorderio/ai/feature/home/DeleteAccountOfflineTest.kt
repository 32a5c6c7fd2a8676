/*
 * Checks that deleting the account fails cleanly when the backend is unreachable. The test signs
 * in a fresh account through HomeViewModel on the class's BackendStandIn. It then closes the
 * backend and asks for the delete. The result must be a network alert with Retry while the session
 * stays logged in. Pressing Retry must raise an alert again.
 */
package com.dorderio.ai.feature.home

import androidx.test.core.app.ApplicationProvider
import app.resources.Strings
import com.dorderio.ai.AppComponentImpl
import com.dorderio.ai.Dorderio
import com.dorderio.ai.feature.BackendStandIn
import com.dorderio.ai.feature.eventually
import com.dorderio.ai.feature.home.model.ProfileAction
import com.dorderio.ai.feature.home.vm.HomeViewModel
import com.dorderio.ai.feature.home.vm.copy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Delete account while the backend can't be reached: the network alert with Retry, the session kept. */
@RunWith(RobolectricTestRunner::class)
class DeleteAccountOfflineTest {
    private val app = ApplicationProvider.getApplicationContext<Dorderio>()
    private val component = app.generatedComponent() as AppComponentImpl

    @Test
    fun failedDeleteShowsTheNetworkAlertWithRetry() {
        val accounts = component.accountRepository.get()
        // Dispatchers.IO is the dispatcher the view model is given for its background calls.
        val vm = HomeViewModel(app.resources, accounts, component.storeRepository.get(), Dispatchers.IO)
        // The device id loads asynchronously, and registering needs it.
        eventually { vm.uiState.value.account.deviceId.isNotEmpty() }
        runBlocking {
            accounts.register(vm.uiState.value.account.deviceId, "Cy", "cy${System.nanoTime()}@example.com", "secret12", "en", "US", false, true)
        }
        eventually { vm.uiState.value.account.loggedIn() }
        // The backend is closed for the rest of the class, which holds only this one test.
        standIn.backend.close()

        vm.onProfileAction(ProfileAction.DeleteAccount)
        eventually { vm.uiState.value.alert != null }
        val alert = vm.uiState.value.alert!!
        assertEquals(app.getString(Strings.hmmm), alert.title)
        // The confirm button's resource must be Retry, not a plain OK.
        assertEquals(Strings.retry, alert.confirmButtonTextRes)
        // The failed delete must not sign the account out.
        assertTrue(vm.uiState.value.account.loggedIn())

        // The alert is cleared first, so the wait below can only pass on a new alert raised by
        // Retry.
        vm.uiState.value = vm.uiState.value.copy(alert = null)
        alert.onConfirm!!()
        eventually { vm.uiState.value.alert != null }
    }

    companion object {
        /**
         * One backend for the class; the test closes it.
         */
        @get:ClassRule
        @JvmStatic
        val standIn = BackendStandIn()
    }
}
