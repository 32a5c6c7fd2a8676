/*
 * Tests for home's actions, driven through HomeViewModel and the action classes the screen calls,
 * on a class-wide BackendStandIn. Each test builds a view model and waits until its device id has
 * loaded. It then invokes the actions with callbacks that record offers, routes or sign-ins.
 * Subscription is simulated by replacing the account in uiState. Profile actions pass through the
 * sheet handler and a confirmation alert before ConfirmProfileAction runs them. Registrations use
 * nanoTime emails because the backend is shared across the class.
 */
package com.dorderio.ai.feature.home

import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import com.dorderio.ai.AppComponentImpl
import com.dorderio.ai.Dorderio
import app.prompts.ProfileAlertData
import app.prompts.PromptExamples
import app.prompts.StylePresets
import com.dorderio.ai.feature.BackendStandIn
import com.dorderio.ai.feature.eventually
import com.dorderio.ai.feature.home.model.ProfileAction
import com.dorderio.ai.feature.home.view.screen.ArtStyleChange
import com.dorderio.ai.feature.home.view.screen.ConfirmProfileAction
import com.dorderio.ai.feature.home.view.screen.DismissNewAccountPopup
import com.dorderio.ai.feature.home.view.screen.ProfileActionSelected
import com.dorderio.ai.feature.home.view.screen.RandomExampleFill
import com.dorderio.ai.feature.home.view.screen.ProfileSheetActionHandler
import com.dorderio.ai.feature.home.view.screen.SubmitPrompt
import com.dorderio.ai.feature.home.view.screen.TextInputChange
import com.dorderio.ai.feature.home.vm.HomeViewModel
import com.dorderio.ai.feature.home.vm.copy
import com.dorderio.ai.service.api.CallSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Home's actions through HomeViewModel and the action classes the screen calls, on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeActionsTest {
    private val app = ApplicationProvider.getApplicationContext<Dorderio>()
    private val component = app.generatedComponent() as AppComponentImpl
    private val accounts = component.accountRepository.get()

    /**
     * Waits for the device id because registering and the account rules need it.
     */
    private fun homeViewModel() =
        HomeViewModel(app.resources, accounts, component.storeRepository.get(), Dispatchers.IO)
            .also { vm -> eventually { vm.uiState.value.account.deviceId.isNotEmpty() } }

    @Test
    fun promptExampleAndLimit() {
        val vm = homeViewModel()
        TextInputChange(vm)("a cat on a roof")
        assertEquals("a cat on a roof", vm.uiState.value.textInput)
        RandomExampleFill(vm)()
        assertTrue(vm.uiState.value.textInput in PromptExamples.prompts)
        // The character limit is 100 for a free account and 980 for a subscriber.
        assertEquals(100, vm.uiState.value.textLimit)
        vm.uiState.value = vm.uiState.value.copy(account = vm.uiState.value.account.copy(isSubscribed = true))
        assertEquals(980, vm.uiState.value.textLimit)
    }

    @Test
    fun generateGoesToGenerationOrStoreByTheRules() {
        val vm = homeViewModel()
        val routes = mutableListOf<String>()
        // The first callback records a store offer; the second records the route as prompt|style
        // prompt.
        val submit = SubmitPrompt(vm, { routes += "offer" }, { prompt, style -> routes += "$prompt|${style?.prompt}" })
        val anime = StylePresets.presets.first { it.prompt == "anime" }

        // A free account choosing a style gets the offer.
        TextInputChange(vm)("a fox"); ArtStyleChange(vm)(anime); submit()      // free + style
        // 101 characters is over a free account's 100, so this submit also gives the offer.
        ArtStyleChange(vm)(null); TextInputChange(vm)("x".repeat(101)); submit() // free, over 100
        TextInputChange(vm)("a fox / 100% #1?"); submit()                      // free, plain
        // Only a submit that routes clears the input.
        assertEquals("", vm.uiState.value.textInput)

        vm.uiState.value = vm.uiState.value.copy(account = vm.uiState.value.account.copy(isSubscribed = true))
        TextInputChange(vm)("a fox"); ArtStyleChange(vm)(anime); submit()      // premium + style
        // 981 characters is over the 980 limit, so this submit raises an alert and does not route.
        TextInputChange(vm)("x".repeat(981)); submit()                         // premium, over 980

        // Shows the order of the outcomes: two offers, then the plain prompt with no style, then
        // the premium styled prompt.
        assertEquals(listOf("offer", "offer", "a fox / 100% #1?|null", "a fox|anime"), routes)
        assertEquals("Maximum character limit reached", vm.uiState.value.alert?.message)
    }

    @Test
    fun newAccountPopupThenDeleteAccountFromTheProfileSheet() {
        val vm = homeViewModel()
        val email = "home${System.nanoTime()}@example.com"
        val registered = runBlocking {
            accounts.register(vm.uiState.value.account.deviceId, "Ann", email, "secret12", "en", "US", false, true)
        }
        assertTrue(registered is CallSuccess)
        // Registering signs the device in and makes home show the new-account popup.
        eventually { vm.uiState.value.account.loggedIn() && vm.uiState.value.showNewAccountPopup }

        var offers = 0
        // Dismissing the popup calls the offer callback once.
        DismissNewAccountPopup(vm) { offers++ }()
        eventually { !vm.uiState.value.showNewAccountPopup }
        assertEquals(1, offers)   // the welcome offer follows the popup for an unsubscribed account

        val sheetShown = mutableStateOf(true)
        val alert = mutableStateOf<ProfileAlertData?>(null)
        var signIns = 0
        val selected = ProfileActionSelected(vm) { signIns++ }
        // Delete account closes the sheet and only sets a confirmation alert; nothing is deleted
        // yet.
        ProfileSheetActionHandler(selected, sheetShown, alert)(ProfileAction.DeleteAccount)
        assertFalse(sheetShown.value)
        assertEquals(ProfileAction.DeleteAccount, alert.value?.action)
        // Confirming runs the delete, which signs out and sends DELETE /user.
        ConfirmProfileAction(selected, alert.value!!, alert)()
        eventually { !vm.uiState.value.account.loggedIn() }
        backend.awaitRequest("DELETE /user -> 200")

        // Sign in needs no confirmation and calls the sign-in callback straight away.
        ProfileSheetActionHandler(selected, sheetShown, alert)(ProfileAction.SignIn)
        assertEquals(1, signIns)
    }

    @Test
    fun signOutAfterConfirmation() {
        val vm = homeViewModel()
        runBlocking {
            accounts.register(vm.uiState.value.account.deviceId, "Bo", "bo${System.nanoTime()}@example.com", "secret12", "en", "US", false, true)
        }
        eventually { vm.uiState.value.account.loggedIn() }
        val alert = mutableStateOf<ProfileAlertData?>(null)
        val selected = ProfileActionSelected(vm) {}
        ProfileSheetActionHandler(selected, mutableStateOf(true), alert)(ProfileAction.SignOut)
        // Sign out also waits for confirmation, so the session is still logged in here.
        assertTrue(vm.uiState.value.account.loggedIn())
        ConfirmProfileAction(selected, alert.value!!, alert)()
        eventually { !vm.uiState.value.account.loggedIn() }
    }

    companion object {
        /**
         * One backend for all tests in the class.
         */
        @get:ClassRule
        @JvmStatic
        val standIn = BackendStandIn()
        val backend get() = standIn.backend
    }
}
