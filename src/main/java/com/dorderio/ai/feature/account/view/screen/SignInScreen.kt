/*
 * Renders the password step of sign-in: a read-only email, a password field, remember-me, a
 * forgot-password link and the log-in button. SignInScreen collects AuthViewModel's uiState and
 * wraps each model call in a lambda remembered per model. It hands the state and these lambdas to
 * SignInScreenContent, which holds no state and only calls them back. Edits and taps go to the
 * model, which updates uiState, and the new state recomposes the form, the loader and the alert
 * dialog.
 */
package com.dorderio.ai.feature.account.view.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.resources.Strings

import theme.AppColors2
import theme.AppTextStyles

import com.dorderio.ai.common.defaultClickable
import com.dorderio.ai.common.component.CustomRectangleButton
import com.dorderio.ai.common.component.DorderioCheckbox
import com.dorderio.ai.common.component.DorderioEditField
import com.dorderio.ai.common.component.FullscreenCommonLoader
import com.dorderio.ai.feature.account.view.component.SimpleNavBar
import com.dorderio.ai.feature.account.view.modal.AuthModalDialog
import com.dorderio.ai.feature.account.vm.AuthViewModel
import com.dorderio.ai.feature.account.vm.AuthViewState

/**
 * The model defaults to hiltViewModel(). The instance passed is both the state source and the key
 * of every remembered callback below, so passing a different model rebuilds all of them.
 */
@Composable
fun SignInScreen(
    model: AuthViewModel = hiltViewModel(),
    onSignInSuccess: () -> Unit,
    onForgotPassword: (String) -> Unit,
    onBackPressed: () -> Unit,
) {
    // The lambdas below are only rebuilt when the model changes. So forgotPasswordAction reads the
    // email from uiState.value at tap time, not from currentState, which a remembered lambda would
    // hold stale.
    val currentState by model.uiState.collectAsStateWithLifecycle()

    // The callbacks are only recreated when the view model changes
    val forgotPasswordAction = remember(model) {
        { onForgotPassword(model.uiState.value.authInput.email) }
    }
    // The checkbox reports its new value to the model and shows the rememberMe of the next
    // uiState, so it only flips once the model stores the change.
    val toggleRememberMeAction = remember(model) {
        { checked: Boolean -> model.toggleRememberMe(checked) }
    }
    // Success navigation is handed to the model, which decides when to call onSignInSuccess.
    val signInAction = remember(model) {
        { model.signInDorderioAccount(onSignInSuccess) }
    }
    // Every keystroke goes to the model. The field shows authInput.password from uiState, so typed
    // text appears only after the model stores it.
    val passwordUpdateAction = remember(model) {
        { password: String -> model.updatePassword(password) }
    }
    // This is keyed on model alone, so a different onBackPressed passed on a later recomposition
    // is not picked up until the model changes.
    val dismissAction = remember(model) {
        { onBackPressed() }
    }

    // Box draws children in order, so the loader and the alert dialog sit on top of the form.
    Box {
        // The form is drawn first, beneath the loader and the dialog, and it gets only the
        // remembered callbacks.
        SignInScreenContent(
            viewState = currentState,
            onPasswordChanged = passwordUpdateAction,
            onRememberMeChanged = toggleRememberMeAction,
            onSignIn = signInAction,
            onForgotPassword = forgotPasswordAction,
            onBackPressed = dismissAction
        )

        // While showLoader is true, the loader is drawn over the form.
        if (currentState.showLoader) {
            FullscreenCommonLoader()
        }

        // The dialog stays up while alert is non-null; dismissing it goes through the model, not
        // local state.
        currentState.alert?.let { alert ->
            AuthModalDialog(
                alert = alert,
                onDismiss = { model.dismissAlert() },
            )
        }
    }
}

/**
 * Every value comes from viewState and every action is a callback. Nothing here validates input,
 * and emailError and passwordError are shown as the state gives them.
 */
@Composable
fun SignInScreenContent(
    viewState: AuthViewState,
    onPasswordChanged: (String) -> Unit,
    onRememberMeChanged: (Boolean) -> Unit,
    onSignIn: () -> Unit,
    onForgotPassword: () -> Unit,
    onBackPressed: () -> Unit,
) {
    // The background comes before the padding so it fills the whole screen. The inset padding is
    // added inside the 16dp side margin.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors2.background)
            .padding(horizontal = 16.dp)
            .safeDrawingPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The nav bar sits outside the scrolling column, so it stays fixed while the form scrolls.
        SimpleNavBar(
            title = Strings.log_in,
            onBackPressed = onBackPressed
        )

        // The inner column scrolls and adds IME padding, so the lower fields and the button can be
        // scrolled above an open keyboard.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .safeDrawingPadding()
                .imePadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(24.dp))

            // The email is read-only here, with no change handler. Only the password can be
            // edited, and forgot-password sends this email on.
            DorderioEditField(
                label = Strings.email_address,
                value = viewState.authInput.email,
                error = viewState.authInput.emailError,
                enabled = false
            )

            Spacer(modifier = Modifier.height(8.dp))

            // The keyboard's done action signs in just like the button does.
            DorderioEditField(
                label = Strings.password,
                value = viewState.authInput.password,
                error = viewState.authInput.passwordError,
                isPassword = true,
                onDone = onSignIn,
                onValueChange = onPasswordChanged,
            )

            Spacer(modifier = Modifier.height(4.dp))

            // The click modifier comes before the padding, so the 4dp vertical padding is part of
            // the tap area.
            Text(
                modifier = Modifier
                    .align(Alignment.End)
                    .defaultClickable(onClick = { onForgotPassword() })
                    .padding(vertical = 4.dp),
                text = stringResource(Strings.forgot_your_password),
                style = AppTextStyles
                    .link()
                    .copy(
                        color = AppColors2.primary
                    ),
            )

            Spacer(modifier = Modifier.weight(1f))

            // The checked state comes only from authInput.rememberMe. A tap reports the new value
            // through onRememberMeChanged.
            DorderioCheckbox(
                modifier = Modifier.fillMaxWidth(),
                title = Strings.remember_me,
                checked = viewState.authInput.rememberMe,
                onCheckedChange = onRememberMeChanged
            )

            // This is the same onSignIn as the password field's done action, so both paths make
            // the same sign-in call on the model.
            CustomRectangleButton(
                modifier = Modifier.padding(top = 20.dp, bottom = 16.dp),
                text = Strings.log_in,
                onClick = onSignIn
            )
        }
    }
}
