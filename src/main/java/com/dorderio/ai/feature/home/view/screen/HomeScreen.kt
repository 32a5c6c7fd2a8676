/*
 * Builds the home screen. It collects HomeViewModel state and keeps local flags for the splash
 * gate, the profile sheet and a pending profile alert. Remembered callback objects go to the
 * stateless HomeScreenContent. A profile choice flows from the sheet to ProfileSheetActionHandler,
 * which either runs profileAction at once or stores an alert whose confirmation runs it. Dialogs
 * compose only after the local splash flag clears, the model's alert ranks above the new-account
 * popup, and the splash overlay is drawn last.
 */
package com.dorderio.ai.feature.home.view.screen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.runtime.currentComposer
import com.dorderio.ai.common.component.AlertDialogs
import com.dorderio.ai.common.component.BasicModalDialog
import com.dorderio.ai.feature.home.model.ProfileAction
import com.dorderio.ai.feature.home.view.component.HomeTopBar
import com.dorderio.ai.feature.home.view.component.PromptInputView
import com.dorderio.ai.feature.home.view.component.Splash
import com.dorderio.ai.feature.home.view.modal.ProfileBottomSheet
import com.dorderio.ai.feature.home.view.modal.ProfileDialogs
import com.dorderio.ai.feature.home.vm.HomeViewModel
import com.dorderio.ai.feature.home.vm.HomeViewState
import app.prompts.ArtStyle
import app.prompts.ProfileAlertData
import kotlinx.coroutines.delay
import theme.AppColors
import kotlin.time.Duration.Companion.seconds

/**
 * Handlers remembered with model as their only key keep the navigation callbacks from the first
 * composition with that model. Lambdas passed in later do not reach them.
 */
@Composable
internal fun HomeScreen(
    model: HomeViewModel = hiltViewModel(),
    navigateToWelcomeOffer: () -> Unit,
    navigateToSubscription: () -> Unit,
    navigateToImageGeneration: (String, ArtStyle?) -> Unit,
    onAuth: () -> Unit
) {
    // Collection pauses while the lifecycle is below STARTED, so uiState keeps its last value
    // until the screen resumes.
    val uiState = model.uiState.collectAsStateWithLifecycle()
    // The flag starts true and is handed to HomeScreenEffect. While it stays true, none of the
    // dialogs below compose.
    val showSplash = remember { mutableStateOf(true) }
    // The profile button sets this true, and ProfileSheetActionHandler sets it false on every
    // outcome.
    val showProfileBottomSheet = remember { mutableStateOf(false) }
    // A non-null value means a profile action is waiting for the user to confirm it in
    // ProfileAlert.
    val profileAlertData = remember { mutableStateOf<ProfileAlertData?>(null) }

    // Performs a profile action once it no longer needs confirmation
    val profileAction: (ProfileAction) -> Unit = remember(model) { ProfileActionSelected(model, onAuth) }

    // Keyed on model, so this runs once per view model rather than on every recomposition. The
    // 2 s splash ends, then the new-account popup, or the welcome offer for unsubscribed accounts.
    LaunchedEffect(model) {
        HomeScreenEffect(model, navigateToWelcomeOffer, showSplash)(this)
    }

    Box {
        // onProfileClicked only flips the local sheet flag. The model takes no part in opening the
        // sheet.
        HomeScreenContent(
            viewState = uiState.value,
            onProfileClicked = remember(showProfileBottomSheet) {
                { showProfileBottomSheet.value = true }
            },
            onInputChange = remember(model) { TextInputChange(model) },
            onArtStyleChange = remember(model) { ArtStyleChange(model) },
            onExampleTapped = remember(model) { RandomExampleFill(model) },
            onSubmit = remember(model) { SubmitPrompt(model, navigateToSubscription, navigateToImageGeneration) }
        )

        if (showProfileBottomSheet.value) {
            // Actions from the profile sheet; those that need confirmation open an alert first
            val onProfileSheetAction: (ProfileAction?) -> Unit = remember(Unit) {
                // remember(Unit) lives only as long as this if-block. Closing the sheet discards
                // the handler, so reopening the sheet builds a fresh one with the current
                // profileAction.
                ProfileSheetActionHandler(profileAction, showProfileBottomSheet, profileAlertData)
            }
            // The signed-in rows (sign out, delete account) or the sign-in row.
            ProfileBottomSheet(
                isSignedIn = uiState.value.account.loggedIn(),
                onProfileSheetAction
            )
        }

        // The alert composes only while profileAlertData is non-null. Its dismiss and confirm
        // handlers both receive that state so they can clear it.
        profileAlertData.value?.let { alertData ->
            ProfileDialogs.ProfileAlert(
                alertData,
                remember(profileAlertData) { DismissProfileAlert(profileAlertData) },
                remember(profileAlertData, profileAction, alertData) {
                    // alertData is also a key, so a different pending action gets a new confirm
                    // handler rather than one bound to the previous alert.
                    ConfirmProfileAction(profileAction, alertData, profileAlertData)
                },
                currentComposer, 0
            )
        }

        // The local splash flag holds back every dialog until the 2 s splash ends, so no alert
        // opens during the splash.
        if (!showSplash.value) {
            // A pending alert takes precedence, so the new-account popup is never shown at the
            // same time as it.
            if (uiState.value.alert != null) {
                // The null check just above means this branch only runs with an alert present.
                // Dismissal goes through DismissAlert, built with the model.
                BasicModalDialog(uiState.value.alert!!, remember(model) { DismissAlert(model) })
            } else {
                if (uiState.value.showNewAccountPopup) {
                    // DismissNewAccountPopup receives both the model and navigateToSubscription,
                    // so closing the popup can involve either one.
                    ProfileDialogs.NewAccountPopup(DismissNewAccountPopup(model, navigateToSubscription), currentComposer, 0)
                }
            }
        }


        // Visibility follows the view state's showSplash, not the local flag above. Placed last in
        // the Box, the splash draws over everything else.
        AnimatedVisibility(
            visible = uiState.value.showSplash,
            exit = slideOutVertically(
                targetOffsetY = { it }
            ) + fadeOut()
        ) {
            Splash()
        }
    }
}

/**
 * The content is stateless. Every input comes from viewState, and every event leaves through one
 * of the callbacks.
 */
@Composable
internal fun HomeScreenContent(
    viewState: HomeViewState,
    onProfileClicked: () -> Unit,
    onInputChange: (String) -> Unit,
    onArtStyleChange: (ArtStyle?) -> Unit,
    onExampleTapped: () -> Unit,
    onSubmit: () -> Unit
) {
    // spacedBy puts 12dp between the top bar and the prompt input. statusBarsPadding keeps the top
    // bar below the system status bar.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.HomeBackground)
            .statusBarsPadding(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        HomeTopBar(
            false,
            onProfileClicked = onProfileClicked
        )
        // maxLength and isEnabled both read getTextLimit, so the input's limit and the submit
        // check use the same number. isUnlimited is the account's premium flag.
        PromptInputView(
            isUnlimited = viewState.account.isPremium,
            input = viewState.textInput,
            maxLength = viewState.getTextLimit(),
            artStyle = viewState.artStyle,
            onInputChange = onInputChange,
            onArtStyleChange = onArtStyleChange,
            onExampleTapped = onExampleTapped,
            onSubmit = onSubmit,
            isEnabled = with(viewState) {
                // Input must be non-empty, and non-premium accounts must also stay within the
                // limit. For example, with a limit of 200, a 201-character prompt can be submitted
                // only on a premium account.
                this.textInput.isNotEmpty() && (account.isPremium || this.textInput.length <= getTextLimit())
            }
        )
    }
}
