/*
 * Unit tests of AuthViewModel's form rules, run against the AuthGraph backend under Robolectric.
 * Each test builds a view model from the graph and updates fields on it. The main looper is idled
 * so that the input reaches uiState. The test then calls a form action whose success callback
 * throws, so reaching success fails the test. Assertions read uiState for mirrored errors and
 * alerts and formState for live field errors. The backend's request log shows which calls were
 * never made. The repository's stored preferences show whether the session changed.
 */
package com.dorderio.ai.feature.account

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.resources.Strings
import com.dorderio.ai.service.api.CallSuccess
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import model.Account
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * AuthViewModel against the backend stand-in: the rules of the email, sign-in and sign-up forms
 * (the flows themselves run from the app's start in AuthFromHomeTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthViewModelTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val graph = AuthGraph(app)
    /**
     * Shortcuts into the same graph, so the requests and preferences checked are the ones the view
     * model uses.
     */
    private val backend = graph.backend
    private val repository = graph.repository

    @After
    fun stop() = graph.close()

    private fun viewModel(email: String? = null) = graph.viewModel(email)

    /**
     * Polls the graph until the condition holds, since the view model works asynchronously.
     */
    private fun await(condition: () -> Boolean) = graph.await(condition)

    /** Lets the view model mirror the input into its UI state, as a frame between typing and tapping does. */
    private fun settle() = shadowOf(Looper.getMainLooper()).idle()

    /** An account the backend already has, made from another device. */
    private fun account(email: String, password: String) = runBlocking {
        // Registering signs this device in, so logout follows; the account then exists on the
        // backend while the device stays anonymous.
        assertTrue(repository.register("other", "Ann", email, password, "en", "US", false, true) is CallSuccess)
        repository.logout()
    }

    /**
     * First emission of the stored preferences, which is the session as persisted now.
     */
    private fun stored(): Account = runBlocking { repository.preferences.first() }

    @Test
    fun invalidEmail_showsFieldErrorAndAsksNothing() {
        val vm = viewModel()
        vm.updateEmail("not-an-email")
        settle()
        // Both callbacks throw, so the test fails if either login or register is reached.
        vm.authWithDorderio({ error("login") }, { error("register") })
        await { vm.uiState.value.authInput.emailError.isNotEmpty() }
        assertEquals(app.getString(Strings.please_enter_a_valid_email_address), vm.uiState.value.authInput.emailError)
        // The field error must clear on the next edit, read from formState without idling, even
        // though the new text is still not a valid address.
        vm.updateEmail("not-an-email@")
        assertEquals("", vm.formState.value.emailError)
        // An invalid email must never reach the email-check endpoint.
        assertTrue(backend.requests.none { "/user/email" in it })
    }

    @Test
    fun signIn_wrongPasswordShowsTheServersError() {
        account("ann@example.com", "secret")
        val vm = viewModel("ann@example.com")
        vm.updatePassword("guess")
        settle()
        // The callback throws, so a successful sign-in with the wrong password fails the test.
        vm.signInDorderioAccount { error("signed in") }
        // Waits for both the alert and the loader to be gone, so the message checked is the final
        // one.
        await { vm.uiState.value.alert != null && !vm.uiState.value.showLoader }
        assertEquals("Wrong email or password", vm.uiState.value.alert!!.message)
        // A failed sign-in leaves the device in anonymous mode.
        assertTrue(stored().isAnonymousMode)
    }

    @Test
    fun signUp_fieldErrorsUntilEdited() {
        val vm = viewModel("new@example.com")
        // Name and password are left empty, so registering must only set field errors.
        vm.register { error("registered") }
        await { vm.formState.value.nameError.isNotEmpty() }
        assertEquals(app.getString(Strings.please_enter_a_name), vm.formState.value.nameError)
        assertEquals(app.getString(Strings.please_enter_a_password), vm.formState.value.passwordError)
        // Editing the name clears its own error at once, while the password error stays.
        vm.updateName("N")
        assertEquals("", vm.formState.value.nameError)
        // No register request is sent while the fields are invalid.
        assertTrue(backend.requests.none { "/user/register" in it })
    }
}
