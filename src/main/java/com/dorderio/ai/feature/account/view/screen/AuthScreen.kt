/*
 * Renders the sign-in choice screen and wires it to AuthViewModel. The view model's uiState drives
 * the email field, the loader and the alert, and taps call view model methods, handing them the
 * navigation callbacks. Google sign-in goes through an activity-result launcher whose result
 * returns to completeGoogleSignIn, and Facebook sign-in is given the context. Terms and privacy
 * pages open in an in-screen WebPage tracked by local saveable state, not by the view model.
 * AuthScreenContent keeps no state beyond its configuration and Play Services checks, so it gets
 * the state and every action as parameters.
 */
package com.dorderio.ai.feature.account.view.screen

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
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
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dorderio.ai.common.component.CustomRectangleButton
import com.dorderio.ai.common.component.DorderioEditField
import com.dorderio.ai.common.component.FullscreenCommonLoader
import theme.AppColors
import theme.AppColors2
import theme.AppTextStyles
import com.dorderio.ai.feature.account.view.component.DorderioFooter
import com.dorderio.ai.feature.account.view.component.SimpleNavBar
import com.dorderio.ai.feature.account.view.component.SocialAuthButton
import com.dorderio.ai.feature.account.view.component.WebPage
import com.dorderio.ai.feature.account.view.modal.AuthModalDialog
import com.dorderio.ai.feature.account.vm.AuthViewModel
import com.dorderio.ai.feature.account.vm.AuthViewState
import app.resources.Drawables
import app.resources.Strings
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

/**
 * viewModel defaults to the Hilt-provided instance from the nearest ViewModelStoreOwner, so
 * recompositions of the same screen entry share one view model.
 */
@Composable
fun AuthScreen(
    viewModel: AuthViewModel = hiltViewModel(),
    onLogIn: (String) -> Unit,
    onRegistration: (String) -> Unit,
    onSignInSuccess: () -> Unit,
    onBackPressed: () -> Unit
) {
    // The context of this composition, captured by the Facebook action below.
    val context = LocalContext.current
    // collectAsStateWithLifecycle stops collecting below the STARTED state, so uiState keeps its
    // last value while the screen is in the background.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Saveable so an open terms or privacy page survives recreation. Null means no page is shown.
    var showWebPage by rememberSaveable { mutableStateOf<String?>(null) }

    // The result code is not checked. The intent goes straight to GoogleSignIn, and the returned
    // Task carries success or failure to the view model.
    val googleSignInLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
        // The launcher always runs the latest result lambda, so the onSignInSuccess of the most
        // recent composition is the one passed here.
        viewModel.completeGoogleSignIn(task, onSignInSuccess)
    }

    // Actions are cached per view model instance
    val dorderioAuthAction: () -> Unit = remember(viewModel) {
        { viewModel.authWithDorderio(onLogIn, onRegistration) }
    }
    // Keyed only on viewModel, so the launcher, context and callbacks captured here stay the ones
    // from the composition that first built each lambda until the view model instance changes.
    val googleAuthAction: () -> Unit = remember(viewModel) {
        { viewModel.authWithGoogle(googleSignInLauncher) }
    }
    val facebookAuthAction: () -> Unit = remember(viewModel) {
        { viewModel.authWithFacebook(context, onSignInSuccess) }
    }
    // updateEmail gets the field's full text on every keystroke. The field shows
    // viewState.authInput.email, so typed text appears only after the view model stores it.
    val emailChangeAction: (String) -> Unit = remember(viewModel) {
        { viewModel.updateEmail(it) }
    }
    val dismissAction: () -> Unit = remember(viewModel) {
        { onBackPressed() }
    }

    // Children later in the Box draw on top: the loader covers the content, the web page covers
    // the loader, and the alert comes last.
    Box(modifier = Modifier) {
        // The terms and privacy lambdas are recreated on every composition because they only write
        // local state. The other actions come from the remembered set above.
        AuthScreenContent(
                viewState = uiState,
                onDorderioAuth = dorderioAuthAction,
                onGoogleAuth = googleAuthAction,
                onFacebookAuth = facebookAuthAction,
                onEmailChanged = emailChangeAction,
                onTosClicked = { showWebPage = TOS_PAGE },
                onPrivacyPolicyClicked = { showWebPage = PRIVACY_POLICY_LINK },
                onBackPressed = dismissAction
        )

        // Reads showLoader on every recomposition; only the view model can hide the loader.
        if (uiState.showLoader) FullscreenCommonLoader()

        // A URL constant is what gets saved, so after recreation the same page opens again from
        // the saved string.
        showWebPage?.let { url ->
            WebPage(url = url) {
                // Clearing the URL removes the WebPage from the composition.
                showWebPage = null
            }
        }
        // The alert lives in uiState, so after a configuration change it shows again as long as
        // the view model still holds it.
        uiState.alert?.let {
            // Dismissal goes through the view model because it owns the alert state. Only clearing
            // it there removes the dialog.
            AuthModalDialog(alert = it) { viewModel.dismissAlert() }
        }
    }
}

/**
 * Draws the screen from viewState alone and reports every tap through the callbacks; it reads no
 * view model itself.
 */
@Composable
fun AuthScreenContent(
    viewState: AuthViewState,
    onDorderioAuth: () -> Unit,
    onGoogleAuth: () -> Unit,
    onFacebookAuth: () -> Unit,
    onEmailChanged: (String) -> Unit,
    onTosClicked: () -> Unit,
    onPrivacyPolicyClicked: () -> Unit,
    onBackPressed: () -> Unit
) {
    // Reading LocalConfiguration here makes this composable recompose when the configuration
    // changes.
    val configuration = LocalConfiguration.current
    // Recomputed when the configuration changes, such as on rotation. Screens under 640dp tall get
    // 24dp spacers instead of 48dp.
    val smallHeight = remember(configuration) { configuration.screenHeightDp < 640 }
    val context = LocalContext.current
    // Checked once while this composable stays in the composition, with no key. If Play Services
    // is missing or not usable, the Google button is hidden rather than shown and failing.
    val isPlayServicesAvailable = remember {
        // isGooglePlayServicesAvailable returns a status code. Any code but SUCCESS, including one
        // that asks for an update, counts as unavailable.
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) ==
                ConnectionResult.SUCCESS
    }

    // The background is applied before the paddings, so it also fills the area behind the system
    // bars and keyboard. imePadding follows safeDrawingPadding so insets already applied are not
    // counted twice.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors2.screenBackground)
            .padding(horizontal = 16.dp)
            .safeDrawingPadding()
            .imePadding(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // The nav bar's back arrow calls the remembered dismiss action, which ends in AuthScreen's
        // onBackPressed.
        SimpleNavBar(onBackPressed = onBackPressed)
        // On a 600dp-tall screen smallHeight is true and both spacers shrink to 24dp; at 640dp or
        // more they stay 48dp.
        Spacer(Modifier.height(if (smallHeight) 24.dp else 48.dp))

        // Only this inner column scrolls. The nav bar above and the footer below stay fixed.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // Height is unbounded inside the vertical scroll, so this only makes the text fill the
            // width.
            Text(
                text = stringResource(Strings.create_pro_account),
                modifier = Modifier.fillMaxSize(),
                textAlign = TextAlign.Center,
                style = AppTextStyles.headline()
            )

            // The subtitle's 8dp top padding keeps it apart from the headline.
            Text(
                text = stringResource(Strings.log_into_dorderio_account),
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 8.dp),
                textAlign = TextAlign.Center,
                style = AppTextStyles.body()
            )

            Spacer(Modifier.height(if (smallHeight) 24.dp else 48.dp))

            // EMAIL FIELD
            DorderioEditField(
                label = Strings.email_address,
                value = viewState.authInput.email,
                error = viewState.authInput.emailError,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                onDone = onDorderioAuth,
                onValueChange = onEmailChanged
            )

            // The button and the Done key of the email field both call onDorderioAuth, so either
            // one submits the same email.
            CustomRectangleButton(
                text = Strings.continue_with_email,
                onClick = onDorderioAuth,
                modifier = Modifier.padding(top = 8.dp)
            )

            // copy keeps the body style's font and size and changes only the colour.
            Text(
                text = stringResource(Strings.or),
                modifier = Modifier.padding(vertical = 16.dp),
                style = AppTextStyles.body().copy(color = AppColors.secondaryText)
            )

            // Google (if available)
            if (isPlayServicesAvailable) {
                // Only this button carries bottom padding, so when it is hidden no gap is left
                // above the Facebook button.
                SocialAuthButton(
                    iconRes = Drawables.ic_google,
                    text = Strings.continue_with_google,
                    onClick = onGoogleAuth,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 8.dp)
                )
            }

            // Facebook
            SocialAuthButton(
                iconRes = Drawables.ic_facebook,
                text = Strings.continue_with_facebook,
                onClick = onFacebookAuth,
                modifier = Modifier.fillMaxWidth()
            )
        }
        // Takes all leftover height so the footer sits at the bottom of the screen.
        Spacer(Modifier.weight(1f))
        // In AuthScreen these callbacks set showWebPage, which opens the page over the screen.
        DorderioFooter(
            onTosClicked = onTosClicked,
            onPrivacyPolicyClicked = onPrivacyPolicyClicked
        )
    }
}
