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
import com.dorderio.ai.common.component.AlertDialogs
import com.dorderio.ai.feature.home.view.component.HomeTopBar
import com.dorderio.ai.feature.home.view.component.PromptInputComponents
import com.dorderio.ai.feature.home.view.modal.ProfileBottomSheet
import com.dorderio.ai.feature.home.view.modal.ProfileDialogs
import com.dorderio.ai.feature.home.vm.HomeViewModel
import com.dorderio.ai.feature.home.vm.HomeViewState
import app.prompts.ArtStyle
import app.prompts.ProfileAlertData
import kotlinx.coroutines.delay
import theme.AppColors
import kotlin.time.Duration.Companion.seconds

@Composable
internal fun HomeScreen(
    model: HomeViewModel = hiltViewModel(),
    navigateToWelcomeOffer: () -> Unit,
    navigateToSubscription: () -> Unit,
    navigateToImageGeneration: (String, ArtStyle) -> Unit,
    onAuth: () -> Unit
) {
    val uiState = model.uiState.collectAsStateWithLifecycle()
    val showSplash = remember { mutableStateOf(true) }
    val showProfileBottomSheet = remember { mutableStateOf(false) }
    val profileAlertData = remember { mutableStateOf<ProfileAlertData?>(null) }

    // Performs a profile action once it no longer needs confirmation
    val profileAction: (ProfileAction) -> Unit = remember(model) {
        { action ->
            when (action) {
                ProfileAction.SignInSignUp, ProfileAction.UpgradeToPro -> onAuth()
                ProfileAction.ContactSupport, ProfileAction.GetHelpUsingDorderio ->
                    model.onEvent(HomeEvent.PrintUnregisteredUser)
                ProfileAction.SignOut -> model.onEvent(HomeEvent.SignOut)
                ProfileAction.DeleteAccount -> model.deleteAccount()
                else -> Unit
            }
        }
    }

    // Keyed on model, so this runs once per view model rather than on every recomposition. The
    // auth check fires 1 s in, the local splash flag clears at about 3 s, and only then is the
    // welcome offer considered.
    LaunchedEffect(model) {
        delay(1.seconds)
        model.onEvent(HomeEvent.AuthCheck)
        delay(2.seconds)
        showSplash.value = false
        if (model.shouldShowWelcomeOffer()) {
            navigateToWelcomeOffer()
        }
    }

    Box {
        HomeScreenContent(
            viewState = uiState.value,
            onProfileClicked = remember(showProfileBottomSheet) {
                { showProfileBottomSheet.value = true }
            },
            onInputChange = { value ->
                model.onEvent(HomeEvent.OnInputChange(value))
            },
            onArtStyleChange = { artStyle ->
                model.onEvent(HomeEvent.OnArtStyleChange(artStyle))
            },
            onExampleTapped = {
                model.onEvent(HomeEvent.ExampleTapped)
            },
            onSubmit = {
                model.onSubmit(navigateToSubscription, navigateToImageGeneration)
            }
        )

        if (showProfileBottomSheet.value) {
            // Actions from the profile sheet; those that need confirmation open an alert first
            val rememberAction: (ProfileAction) -> Unit = remember(Unit) {
                { action ->
                    val alertData = ProfileAlertData.forAction(action)
                    when {
                        // Dismiss is matched first, so it closes the sheet even if forAction
                        // returns alert data for it.
                        action == ProfileAction.Dismiss -> showProfileBottomSheet.value = false
                        alertData != null -> profileAlertData.value = alertData
                        else -> profileAction(action)
                    }
                }
            }
            // The sheet gets true only when the account name is neither null nor empty.
            ProfileBottomSheet(
                showProfileSheet = uiState.value.account.name.isNullOrEmpty().not(),
                rememberAction
            )
        }

        profileAlertData.value?.let { alertData ->
            ProfileDialogs.ProfileAlert(
                alertData,
                onDismiss = remember(profileAlertData) {
                    {
                        profileAlertData.value = null
                    }
                },
                onPositiveClick = remember(profileAlertData, profileAction, alertData) {
                    {
                        // The action runs with the captured alertData before the alert state is
                        // cleared.
                        alertData.onPositiveClick(profileAction)
                        profileAlertData.value = null
                    }
                },
            )
        }

        // The local splash flag holds back every dialog until that 3 s delay ends, so no alert
        // opens during the splash.
        if (!showSplash.value) {
            // A pending alert takes precedence, so the new-account popup is never shown at the
            // same time as it.
            if (uiState.value.alert != null) {
                AlertDialogs.basicModalDialog(uiState.value.alert!!) {
                    model.onEvent(
                        HomeEvent.OnAlertClosed
                    )
                }
            } else {
                if (uiState.value.showNewAccountPopup) {
                    ProfileDialogs.NewAccountPopup(
                        onPositiveClick = {
                            model.onEvent(HomeEvent.NewAccountPopupDismissed)
                            navigateToSubscription()
                        }
                    )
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
            SplashScreen()
        }
    }
}

@Composable
internal fun HomeScreenContent(
    viewState: HomeViewState,
    onProfileClicked: () -> Unit,
    onInputChange: (String) -> Unit,
    onArtStyleChange: (String) -> Unit,
    onExampleTapped: () -> Unit,
    onSubmit: () -> Unit
) {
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
        PromptInputComponents.PromptInputView(
            isPremium = viewState.account.isPremium,
            text = viewState.textInput,
            textLimit = viewState.getTextLimit(),
            artStyle = viewState.artStyle,
            onInputChange = onInputChange,
            onArtStyleChange = onArtStyleChange,
            onExampleTapped = onExampleTapped,
            onSubmit = onSubmit,
            canSubmit = with(viewState) {
                // Input must be non-empty, and non-premium accounts must also stay within the
                // limit. For example, with a limit of 200, a 201-character prompt can be submitted
                // only on a premium account.
                this.textInput.isNotEmpty() && (account.isPremium || this.textInput.length <= getTextLimit())
            }
        )
    }
}
