/*
 * Drives the account screens: it validates the sign-in, sign-up and password-reset form, calls
 * AccountRepository, and reports progress, errors and retries through one observable UI state.
 * Text input lands in formState, and a collector started in init copies it, together with the
 * stored device id, into uiState, which is what validation and the request helpers read. Each
 * public action validates first, then runs a suspend helper on the IO dispatcher that sets the
 * loader, switches on CallSuccess, CallError or CallException, and clears the loader. Success
 * callbacks are invoked on the UI dispatcher, while network failures show an alert whose confirm
 * button repeats the action.
 */
package com.dorderio.ai.feature.account.vm

import alert.AlertState
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.util.Patterns
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.resources.Strings
import com.dorderio.ai.feature.account.model.SocialAuthType
import com.dorderio.ai.feature.account.view.screen.DorderioAuthAction
import com.dorderio.ai.feature.account.view.screen.FacebookAuthAction
import com.dorderio.ai.feature.account.view.screen.GoogleAuthAction
import com.dorderio.ai.feature.account.view.screen.RestorePasswordEmailChangeAction
import com.dorderio.ai.feature.account.view.screen.RestorePasswordResetAction
import com.dorderio.ai.feature.account.view.screen.SignInToggleRememberMeAction
import com.dorderio.ai.feature.account.view.screen.SignUpScreenContactMeChange
import com.dorderio.ai.feature.account.view.screen.SignUpScreenNameChange
import com.dorderio.ai.repository.account.AccountRepository
import com.dorderio.ai.repository.account.ds.md5
import com.dorderio.ai.service.api.CallError
import com.dorderio.ai.service.api.CallException
import com.dorderio.ai.service.api.CallSuccess
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.tasks.Task
import device.DeviceInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Takes two dispatchers so that repository calls run on ioDispatcher and caller callbacks are
 * switched back to uiDispatcher with withContext.
 */
class AuthViewModel(
    val savedStateHandle: SavedStateHandle,
    @JvmField val resources: Resources,
    private val accountRepository: AccountRepository,
    private val deviceInfo: DeviceInfo,
    private val googleSignInClient: GoogleSignInClient,
    private val uiDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * deviceId starts empty and is replaced once the repository preferences flow emits through the
     * init collector, so a request sent before that carries an empty device id.
     */
    val uiState = MutableStateFlow(AuthViewState(
        deviceId = ""
    ))
    /**
     * Refers to the same MutableStateFlow instance as uiState, so writes through either name are
     * seen by collectors of both.
     */
    @JvmField val viewState: MutableStateFlow<AuthViewState> = uiState

    /**
     * Pre-fills the email from the saved-state key "email" when that key exists; otherwise it
     * starts as an empty string.
     */
    val formState = MutableStateFlow(AuthInputState(
        email = if (savedStateHandle.contains("email")) savedStateHandle.get<String>("email")!! else ""
    ))

    init {
        // Mirrors the stored device id and the form input into the UI state
        viewModelScope.launch {
            // Runs whenever either source emits and copies the current uiState, so only deviceId
            // and authInput are replaced while showLoader and alert keep their current values.
            combine(
                accountRepository.preferences,
                formState
            ) { accountModel, authInput ->
                uiState.value.copy(
                    deviceId = accountModel.deviceId,
                    authInput = authInput
                )
            }.collect { state -> uiState.value = state }
        }
    }

    /**
     * Both loader helpers copy the current state and change only showLoader; every request helper
     * calls showLoading first and hideLoading after its result branch.
     */
    private fun hideLoading() {
        uiState.value = uiState.value.copy(showLoader = false)
    }

    private fun showLoading() {
        uiState.value = uiState.value.copy(showLoader = true)
    }

    /**
     * The alert's confirm handler is the given retryAction, so pressing the retry button re-runs
     * whatever lambda the failing helper passed in.
     */
    private fun showNetworkError(retryAction: () -> Unit) {
        uiState.value = uiState.value.copy(
            alert = AlertState(
                title = resources.getString(Strings.hmmm),
                message = resources.getString(Strings.dialog_network_issue_message),
                onConfirm = retryAction,
                confirmButtonTextRes = Strings.retry
            )
        )
    }

    /**
     * Only the email is checked; if it fails the pattern, emailError is set and no request is
     * sent.
     */
    fun changePassword(onSuccess: () -> Unit) =
        validateFields(validateEmail = true) {
            viewModelScope.launch(ioDispatcher) {
                requestPasswordChange(
                    onSuccess = onSuccess
                )
            }
        }

    /**
     * The analytics switch runs in its own coroutine before validation, so it happens even when
     * the email turns out to be invalid.
     */
    fun checkDorderioUserExists(onSuccess: (Boolean, String) -> Unit) {
        viewModelScope.launch {
            accountRepository.analytics.switchAllAnalytics(true, "", "")
        }

        validateFields(validateEmail = true) {
            viewModelScope.launch(ioDispatcher) {
                checkUserExists(
                    onSuccess = onSuccess
                )
            }
        }
    }

    /**
     * The failure listener receives this view model, and the success listener starts the backend
     * login only when Google returns a usable account.
     */
    fun completeGoogleSignIn(task: Task<GoogleSignInAccount>, onSuccess: () -> Unit) {
        task.addOnFailureListener(GoogleAuthFailureListener(this))
            .addOnSuccessListener(SuccessCallbackAdapter { account ->

                val idToken = task.result.idToken
                // Reads the fields from task.result rather than from the listener's account
                // parameter.
                val authId = task.result.id
                val email = task.result.email

                // idToken, id and email must all be non-null; displayName may be null and is
                // passed on as it is.
                if (idToken != null && authId != null && email != null) {
                    sendSocialLogin(
                        authType = SocialAuthType.Google,
                        authId = authId,
                        authToken = idToken,
                        email = email,
                        name = task.result.displayName,
                        onSuccess = onSuccess
                    )
                } else {
                    showError(message = resources.getString(Strings.dialog_google_auth_error))
                }
            })
    }

    fun dismissAlert() {
        uiState.value = uiState.value.copy(
            alert = null
        )
    }

    /**
     * Requires a matching email, a non-blank password and a non-empty name before signUp is
     * launched.
     */
    fun register(onSuccess: () -> Unit) =
        validateFields(validateEmail = true, validatePassword = true, validateName = true) {
            viewModelScope.launch(ioDispatcher) {
                signUp(onSuccess = onSuccess)
            }
    }

    /**
     * A null message falls back to the network-issue text, and the alert is single-action, so it
     * shows no retry handler.
     */
    fun showError(message: String?) {
        uiState.value = uiState.value.copy(
            alert = AlertState(
                title = resources.getString(Strings.error),
                message = message ?: resources.getString(Strings.dialog_network_issue_message),
                singleAction = true
            )
        )
    }

    /**
     * Requires both email and password; on failure the matching error strings are written to
     * formState and nothing is launched.
     */
    fun signInDorderioAccount(onSuccess: () -> Unit) {
        validateFields(validateEmail = true, validatePassword = true) {
            viewModelScope.launch(ioDispatcher) {
                signIn(onSuccess)
            }
        }
    }

    /**
     * Runs on viewModelScope's default dispatcher because the Facebook login manager is driven
     * from here, while the backend call later moves to IO inside sendSocialLogin.
     */
    fun signInWithFacebook(
        context: Context,
        onSuccess: () -> Unit
    ) {
        viewModelScope.launch {

            accountRepository.analytics.switchAllAnalytics(true, "", "")

            // A new callback manager is created on every call and registered below, before the
            // login is started, so the result is routed to this call's callback.
            val callbackManager: CallbackManager =
                CallbackManager.Factory.create()

            val loginManager: LoginManager = LoginManager.getInstance()

            val loginCallback = FacebookLoginCallback(
                manager = loginManager,
                callbackManager = callbackManager,
                onCallbackComplete = { result ->
                    result.onSuccess { fbResult ->
                        sendSocialLogin(
                            authType = SocialAuthType.Facebook,
                            authId = fbResult.accessToken.userId,
                            authToken = fbResult.accessToken.token,
                            email = null,
                            name = null,
                            onSuccess = onSuccess
                        )
                    }.onFailure {
                        showError(message = resources.getString(Strings.dialog_facebook_auth_error))
                    }
                }
            )

            loginManager.registerCallback(callbackManager, loginCallback)

            // Only the "email" read permission is requested; the social login that follows still
            // sends email and name as null.
            loginManager.logInWithReadPermissions(
                context as ActivityResultRegistryOwner,
                callbackManager,
                listOf("email")
            )
        }
    }

    /**
     * Launching the sign-in intent hands the result to the caller's launcher, which is expected to
     * pass it to completeGoogleSignIn.
     */
    fun signInWithGoogle(
        googleResultHandler: ManagedActivityResultLauncher<Intent, ActivityResult>,
    ) {
        viewModelScope.launch {
            accountRepository.analytics.switchAllAnalytics(true, "", "")
            googleResultHandler.launch(googleSignInClient.signInIntent)
        }
    }

    fun updateEmail(email: String) {
        formState.value = formState.value.copy(
            email = email.trim(),
            emailError = ""
        )
    }

    /**
     * The password is stored untrimmed and its error is cleared on every change.
     */
    fun updatePassword(password: String) {
        formState.value = formState.value.copy(
            password = password,
            passwordError = ""
        )
    }

    /**
     * Each flag defaults to false, and an unchecked field counts as valid, so its error is cleared
     * rather than left as it was.
     */
    private fun validateFields(
        validateEmail: Boolean = false,
        validatePassword: Boolean = false,
        validateName: Boolean = false,
        onSuccess: () -> Unit = {}
    ) {
        // Reads the mirrored input in uiState.authInput, not formState directly.
        val isEmailValid =
            !validateEmail || Patterns.EMAIL_ADDRESS.matcher(uiState.value.authInput.email).matches()
        // Password uses isNotBlank but name uses isNotEmpty: a password of "   " fails while a
        // name of "   " passes.
        val isPasswordValid = !validatePassword || uiState.value.authInput.password.isNotBlank()
        val isNameValid = !validateName || uiState.value.authInput.name.isNotEmpty()

        // All three error fields are rewritten together; for example, with only validateEmail set,
        // nameError and passwordError become empty even if they held text before.
        formState.value = formState.value.copy(
            emailError = if (isEmailValid) "" else resources.getString(Strings.please_enter_a_valid_email_address),
            nameError = if (isNameValid) "" else resources.getString(Strings.please_enter_a_name),
            passwordError = if (isPasswordValid) "" else resources.getString(Strings.please_enter_a_password)
        )

        // onSuccess runs synchronously only when every requested check passes; otherwise the call
        // ends after updating the errors.
        if (isEmailValid && isPasswordValid && isNameValid) {
            onSuccess.invoke()
        }
    }

    /**
     * Reports existence through the callback's Boolean: CallSuccess gives true and any CallError
     * gives false, each with the email that was checked.
     */
    private suspend fun checkUserExists(onSuccess: (Boolean, String) -> Unit) {
        showLoading()

        val email = uiState.value.authInput.email

        // The email is read once above, so the callback receives the same value that was sent to
        // the repository.
        when (accountRepository.checkUserExists(
            deviceId = uiState.value.deviceId,
            email = email
        )) {
            is CallSuccess -> {
                withContext(uiDispatcher) {
                    onSuccess.invoke(true, email)
                }
            }

            is CallError -> {
                withContext(uiDispatcher) {
                    onSuccess.invoke(
                        false, email
                    )
                }
            }

            is CallException -> {
                // The retry goes back through checkDorderioUserExists, so the analytics switch and
                // email validation run again.
                showNetworkError(
                    retryAction = {
                        checkDorderioUserExists(onSuccess)
                    }
                )
            }
        }

        // Reached after every branch, so the loader is cleared even after an alert is shown or the
        // success callback has run.
        hideLoading()
    }

    /**
     * On success, the caller's onSuccess is not called directly; it becomes the confirm handler of
     * the success alert.
     */
    private suspend fun requestPasswordChange(onSuccess: () -> Unit) {
        showLoading()

        when (val response = accountRepository.requestPasswordChange(
            deviceId = uiState.value.deviceId,
            email = uiState.value.authInput.email
        )) {
            is CallSuccess -> {
                uiState.value = uiState.value.copy(
                    alert = AlertState(
                        title = resources.getString(Strings.success),
                        message = resources.getString(Strings.dialog_reset_password_message),
                        onConfirm = onSuccess,
                        singleAction = true
                    )
                )
            }

            is CallError -> showError(message = response.message)

            is CallException -> {
                // Retrying through changePassword validates the email again before another request
                // is sent.
                showNetworkError(
                    retryAction = {
                        changePassword(onSuccess)
                    }
                )
            }
        }

        hideLoading()
    }

    /**
     * Not suspend: it launches its own IO coroutine, so it can be called from the Google and
     * Facebook listener callbacks.
     */
    private fun sendSocialLogin(
        authType: SocialAuthType,
        authId: String,
        authToken: String,
        email: String?,
        name: String?,
        onSuccess: () -> Unit
    ) {
        viewModelScope.launch(ioDispatcher) {
            showLoading()

            val response = accountRepository.socialLoginOrRegister(
                deviceId = uiState.value.deviceId,
                authType = authType,
                authToken = authToken,
                authId = authId,
                name = name,
                email = email,
                locale = deviceInfo.locale(),
            )

            when (response) {
                is CallSuccess -> {
                    withContext(uiDispatcher) {
                        onSuccess.invoke()
                    }
                }

                is CallError -> showError(message = response.message)

                is CallException -> {
                    // The retry captures the same id, token, email and name, so a retried request
                    // resends the original token.
                    showNetworkError(
                        retryAction = {
                            sendSocialLogin(
                                authType = authType,
                                authId = authId,
                                authToken = authToken,
                                email = email,
                                name = name,
                                onSuccess = onSuccess
                            )
                        }
                    )
                }
            }

            hideLoading()
        }
    }

    /**
     * Sends email, rememberMe and the password after passing it through md5(), with an empty
     * string sent if that returns null.
     */
    private suspend fun signIn(onSuccess: () -> Unit) {
        showLoading()

        val response = accountRepository.login(
            deviceId = uiState.value.deviceId,
            email = uiState.value.authInput.email,
            password = uiState.value.authInput.password.md5() ?: "",
            rememberMe = uiState.value.authInput.rememberMe
        )
        when (response) {
            is CallSuccess -> {
                withContext(uiDispatcher) {
                    onSuccess.invoke()
                }
            }

            is CallError -> showError(message = response.message)

            is CallException -> {
                showNetworkError(
                    retryAction = {
                        signInDorderioAccount(onSuccess)
                    }
                )
            }
        }

        hideLoading()
    }

    private suspend fun signUp(onSuccess: () -> Unit) {
        showLoading()

        // The country comes from telephonyCountry for the device context, falling back to the
        // default locale's country when that returns null.
        val response = accountRepository.register(
            deviceId = uiState.value.deviceId,
            name = uiState.value.authInput.name,
            email = uiState.value.authInput.email,
            password = uiState.value.authInput.password,
            locale = deviceInfo.locale(),
            country = telephonyCountry(deviceInfo.context) ?: DeviceInfo.defaultLocale().country,
            contactMe = uiState.value.authInput.contactMe,
            rememberMe = uiState.value.authInput.rememberMe
        )
        when (response) {
            is CallSuccess -> {
                withContext(uiDispatcher) {
                    onSuccess.invoke()
                }
            }

            is CallError -> showError(message = response.message)

            is CallException -> {
                // The retry launches signUp directly on IO instead of going through register, so
                // the fields are not validated again before resending.
                showNetworkError(
                    retryAction = {
                        viewModelScope.launch(ioDispatcher) {
                            signUp(onSuccess)
                        }
                    }
                )
            }
        }

        hideLoading()
    }

    // The names the screens call; each body is the screen action class that holds it.

    fun authWithDorderio(onLogIn: (String) -> Unit, onRegistration: (String) -> Unit) =
        DorderioAuthAction(this, onLogIn, onRegistration).invoke()

    /**
     * Each of these calls builds a new action object around this view model and invokes it once,
     * so no action instance is kept between calls.
     */
    fun authWithGoogle(googleResultHandler: ManagedActivityResultLauncher<Intent, ActivityResult>) =
        GoogleAuthAction(this, googleResultHandler).invoke()

    fun authWithFacebook(context: Context, onSuccess: () -> Unit) =
        FacebookAuthAction(this, context, onSuccess).invoke()

    fun toggleRememberMe(rememberMe: Boolean) = SignInToggleRememberMeAction(this).invoke(rememberMe)

    fun updateName(name: String) = SignUpScreenNameChange(this).invoke(name)

    fun updateContactMe(contactMe: Boolean) = SignUpScreenContactMeChange(this).invoke(contactMe)

    fun setEmail(email: String) = RestorePasswordEmailChangeAction(this).invoke(email)

    fun sendRestorePasswordEmail(onSuccess: () -> Unit) =
        RestorePasswordResetAction(this, onSuccess).invoke()
}
