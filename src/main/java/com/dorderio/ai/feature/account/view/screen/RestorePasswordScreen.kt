/*
 * Builds the password-restore screen in Compose from two parts: a stateful wrapper and a stateless
 * content composable. The wrapper reads AuthViewModel's UI state and turns email edits and reset
 * taps into calls on the model. The content only receives that state and the callbacks, and draws
 * the nav bar, email field and reset button. Inside a Box, the loader and alert dialog are layered
 * over the content, driven by the state's showLoader and alert fields.
 */
package com.dorderio.ai.feature.account.view.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.resources.Strings

import theme.AppColors2

import com.dorderio.ai.common.component.CustomRectangleButton
import com.dorderio.ai.common.component.DorderioEditField
import com.dorderio.ai.common.component.FullscreenCommonLoader
import com.dorderio.ai.feature.account.view.component.SimpleNavBar
import com.dorderio.ai.feature.account.view.modal.AuthModalDialog
import com.dorderio.ai.feature.account.vm.AuthViewState
import com.dorderio.ai.feature.account.vm.AuthViewModel

/**
 * Runs onRestorePasswordSuccess only when the model invokes the callback handed to
 * sendRestorePasswordEmail, so navigation after a reset is left to the caller.
 */
@Composable
fun RestorePasswordScreen(
    model: AuthViewModel = hiltViewModel(),
    onRestorePasswordSuccess: () -> Unit,
    onBackPressed: () -> Unit
) {
    // Collection follows the lifecycle, so state is only gathered while the screen is at least
    // started.
    val state by model.uiState.collectAsStateWithLifecycle()

    // Keyed on model, these lambdas keep the same instances across recompositions while the model
    // is unchanged, so the content sees stable callbacks.
    val backAction = remember(model) { { onBackPressed() } }
    val emailChangeAction = remember(model) { { email: String -> model.setEmail(email) } }
    val resetPasswordAction = remember(model) {
        {
            model.sendRestorePasswordEmail {
                onRestorePasswordSuccess()
            }
        }
    }

    Box(Modifier) {
        RestorePasswordScreenContent(
            viewState = state,
            onEmailChanged = emailChangeAction,
            onResetPasswordClick = resetPasswordAction,
            onBackPressed = backAction
        )

        // Placed after the content inside the Box, so the loader draws on top of it.
        if (state.showLoader) {
            FullscreenCommonLoader()
        }
        // A non-null alert shows the dialog, and dismissal is handed to model.dismissAlert.
        state.alert?.let { alert ->
            AuthModalDialog(alert = alert, onDismiss = { model.dismissAlert() })
        }
    }
}

// 恢复密码屏幕的静态视图
@Composable
fun RestorePasswordScreenContent(
    viewState: AuthViewState,
    onEmailChanged: (String) -> Unit,
    onResetPasswordClick: () -> Unit,
    onBackPressed: () -> Unit
) {
    // Background comes before both paddings, so it fills the whole area, while the safe-drawing
    // insets add to the 16 dp side margins.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors2.background)
            .padding(horizontal = 16.dp, vertical = 0.dp)
            .safeDrawingPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        SimpleNavBar(title = Strings.forgot_password, onBackPressed = onBackPressed)
        Spacer(modifier = Modifier.height(24.dp)) // 留出空间

        // Value and error both come from viewState.authInput, so the field shows only what the
        // model stored after onEmailChanged.
        DorderioEditField(
            label = Strings.email_address,
            value = viewState.authInput.email,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            error = viewState.authInput.emailError,
            onValueChange = onEmailChanged
        )

        // Weighted spacer takes all leftover height, pushing the reset button to the bottom of the
        // column.
        Spacer(modifier = Modifier.weight(1f))
        // --- 重置密码按钮 ---
        CustomRectangleButton(
            modifier = Modifier.padding(
                top = 20.dp,
                bottom = 16.dp
            ), // 调整按钮边距
            text = Strings.reset_password,
            onClick = onResetPasswordClick,
        )

    }
}
