/*
 * Renders the registration form: a read-only email, name, password, a contact-me opt-in, the
 * sign-up button and the terms and privacy links. SignUpScreen collects AuthViewModel's uiState
 * and passes it, with model-backed callbacks, to SignUpScreenContent, which holds no state. Edits
 * go to the model and come back as new state. The screen owns one piece of local state, the URL of
 * an open legal page. The terms and privacy links set it, and WebPage's close callback clears it.
 * The loader, the legal page and the alert dialog are layered over the form in that order.
 */
package com.dorderio.ai.feature.account.view.screen

import androidx.compose.foundation.background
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.resources.Strings
import com.dorderio.ai.common.component.CustomRectangleButton
import com.dorderio.ai.common.component.FullscreenCommonLoader
import com.dorderio.ai.common.component.DorderioCheckbox
import com.dorderio.ai.common.component.DorderioEditField
import com.dorderio.ai.feature.account.view.component.SimpleNavBar
import com.dorderio.ai.feature.account.view.component.TermsAndPolicy
import com.dorderio.ai.feature.account.view.component.WebPage
import com.dorderio.ai.feature.account.view.modal.AuthModalDialog
import com.dorderio.ai.feature.account.vm.AuthViewModel
import com.dorderio.ai.feature.account.vm.AuthViewState
import theme.AppColors

/**
 * The model defaults to hiltViewModel(). It is the state source and the key of every remembered
 * callback, so a different instance rebuilds them. Success navigation is handed to the model
 * through register.
 */
@Composable
fun SignUpScreen(
    model: AuthViewModel = hiltViewModel(),
    onSignUpSuccess: () -> Unit,
    onBackPressed: () -> Unit
) {
    // Collected with lifecycle awareness. Collection pauses below the STARTED state, and the last
    // value is kept meanwhile.
    val authUiState by model.uiState.collectAsStateWithLifecycle()

    // Saved with rememberSaveable so an open terms or privacy page survives rotation and process
    // recreation. Null means no page is shown.
    var showWebPage by rememberSaveable {
        mutableStateOf<String?>(null)
    }

    // Keyed only on model, so the same lambda instance is passed on every recomposition and the
    // content's callback parameters stay unchanged.
    val nameUpdateAction: (String) -> Unit = remember(model) {
        { model.updateName(it) }
    }

    // As with name, the field shows the password the model stores, not what was typed, until
    // uiState updates.
    val passwordUpdateAction: (String) -> Unit = remember(model) {
        { model.updatePassword(it) }
    }

    // The opt-in reports its new value to the model, and the checkbox reflects authInput.contactMe
    // from the next state.
    val contactMeUpdateAction: (Boolean) -> Unit = remember(model) {
        { model.updateContactMe(it) }
    }

    // Also keyed only on model, so the onSignUpSuccess captured here is the one from the first
    // composition with this model.
    val signUpAction: () -> Unit = remember(model) {
        { model.register(onSignUpSuccess) }
    }

    // Box children draw in order, so the loader, the web page and the alert dialog all sit above
    // the form, with the dialog topmost.
    Box {
        // The two legal-link lambdas are built anew on each recomposition, unlike the remembered
        // ones. Each only stores its page constant in showWebPage.
        SignUpScreenContent(
            viewState = authUiState,

            onNameChanged = nameUpdateAction,

            onPasswordChanged = passwordUpdateAction,

            onContactMeChanged = contactMeUpdateAction,

            onSignUp = signUpAction,

            onTosClicked = {
                showWebPage = TOS_PAGE
            },

            onPrivacyPolicyClicked = {
                showWebPage = PRIVACY_POLICY_LINK
            },

            onBackPressed = onBackPressed
        )

        // Drawn after the form so it covers it while a request runs.
        if (authUiState.showLoader) {
            FullscreenCommonLoader()
        }

        // Setting showWebPage again replaces the URL, so at most one page is composed at a time.
        // While the URL is non-null, the page is drawn over the form and the loader.
        showWebPage?.let { pageUrl ->
            WebPage(url = pageUrl) {
                // Clearing the saved URL is the only way the page closes.
                showWebPage = null
            }
        }

        // The dialog shows as long as alert is non-null. Dismissing it is left to the model.
        authUiState.alert?.let { alert ->
            AuthModalDialog(
                alert = alert,
                onDismiss = {
                    model.dismissAlert()
                }
            )
        }
    }
}

/**
 * Holds no state, like the sign-in content. Values come from viewState.authInput, and actions go
 * out through callbacks. The legal links only report taps, and opening a page is left to the
 * caller.
 */
@Composable
fun SignUpScreenContent(
    viewState: AuthViewState,
    onNameChanged: (String) -> Unit,
    onPasswordChanged: (String) -> Unit,
    onContactMeChanged: (Boolean) -> Unit,
    onSignUp: () -> Unit,
    onTosClicked: () -> Unit,
    onPrivacyPolicyClicked: () -> Unit,
    onBackPressed: () -> Unit
) {
    // Reading LocalConfiguration makes this recompose when the configuration changes, for example
    // on rotation, which updates screenHeightDp.
    val configuration = LocalConfiguration.current
    // Recomputed only when the configuration changes. For example, a 600dp-tall screen counts as
    // small and gets 16dp terms padding instead of 24dp.
    val isSmallScreen = remember(configuration) {
        configuration.screenHeightDp < 640
    }

    val inputState = viewState.authInput
    // The background comes before the padding, so it fills the screen. The 16dp side margin and
    // then the inset padding shrink the area left for the children.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = AppColors.screenBackground)
            .padding(horizontal = 16.dp)
            .safeDrawingPadding(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The nav bar sits outside the scrolling column, so the title and back button stay put
        // while the form scrolls.
        SimpleNavBar(
            title = Strings.sign_up,
            onBackPressed = onBackPressed
        )

        // The column scrolls and adds IME padding, so the fields and the button can be scrolled
        // above the keyboard.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .imePadding(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(24.dp))
            // The email is shown read-only, with no change handler. Its error text still shows
            // when set.
            DorderioEditField(
                label = Strings.email_address,
                value = inputState.email,
                error = inputState.emailError,
                enabled = false
            )
            // Name and password report each change to the model, and they show its stored values
            // and errors.
            DorderioEditField(
                modifier = Modifier.padding(top = 8.dp),
                label = Strings.name,
                value = inputState.name,
                error = inputState.nameError,
                onValueChange = onNameChanged
            )

            // Unlike the sign-in password field, no onDone is passed here. Registration is wired
            // only to the button below.
            DorderioEditField(
                modifier = Modifier.padding(top = 8.dp),
                label = Strings.password,
                error = inputState.passwordError,
                value = inputState.password,
                isPassword = true,
                onValueChange = onPasswordChanged
            )
            // The 36dp top padding sets the opt-in apart from the fields. Its state is
            // authInput.contactMe, and taps go out through onContactMeChanged.
            DorderioCheckbox(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 36.dp),
                title = Strings.dorderio_ai_can_contact_me_via_email,
                description = Strings.you_can_always_change_this_later,
                checked = inputState.contactMe,
                onCheckedChange = onContactMeChanged
            )


            // Runs the remembered signUpAction, that is model.register. When to navigate on
            // success is up to the model.
            CustomRectangleButton(
                modifier = Modifier
                    .padding(top = 20.dp),
                text = Strings.sign_up,
                onClick = onSignUp,
            )
            Spacer(Modifier.weight(weight = 1f, fill = true))
            // The vertical padding is 16dp when the screen is under 640dp tall and 24dp otherwise.
            // For example, 700dp gets 24dp.
            TermsAndPolicy(
                modifier = Modifier
                    .padding(vertical = if (isSmallScreen) 16.dp else 24.dp),
                onTermsClick = onTosClicked,
                onPolicyClick = onPrivacyPolicyClicked
            )
        }
    }
}
