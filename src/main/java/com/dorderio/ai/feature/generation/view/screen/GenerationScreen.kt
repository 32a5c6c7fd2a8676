/*
 * Builds the Compose UI for an image generation screen. While no result bitmap exists it shows a
 * progress panel, and once one arrives it shows the image with regenerate, background removal,
 * download and share actions. GenerationScreen collects the view model's uiState, wraps each user
 * intent in a callback and passes plain values to GenerationScreenContent, which never touches the
 * view model. GenerationScreenContent works out compact mode from screen height and uses whether
 * the bitmap is null to pick the toolbar, the image content and the action panel. The same Box
 * overlays an image action sheet and an alert dialog whenever the state holds a non-null value for
 * them.
 */
package com.dorderio.ai.feature.generation.view.screen

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.dorderio.ai.common.component.CustomRoundedButton
import com.dorderio.ai.common.component.BasicModalDialog
import com.dorderio.ai.common.defaultClickable
import com.dorderio.ai.feature.generation.model.ImageAction
import com.dorderio.ai.feature.generation.view.modal.ImageActionBottomSheet
import com.dorderio.ai.feature.generation.vm.GenerationViewModel
import app.resources.Drawables
import app.resources.RawResources
import app.resources.Strings
import theme.AppColors
import theme.AppTextStyles

/**
 * Plays a Lottie file from a raw resource, looping forever unless a smaller iterations count is
 * passed.
 */
@Composable
fun GenerationAnimation(
    modifier: Modifier = Modifier,
    rawRes: Int = RawResources.image_generation,
    iterations: Int = LottieConstants.IterateForever
) {
    // The delegated value is null until the raw resource has been parsed. A different rawRes
    // builds a new spec and starts a fresh load.
    val composition by rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(rawRes)
    )
    // ContentScale.Fit keeps the animation's aspect ratio inside whatever bounds the caller's
    // modifier gives it.
    LottieAnimation(
        modifier = modifier,
        composition = composition,
        iterations = iterations,
        contentScale = ContentScale.Fit
    )
}

/**
 * Panel shown while generation is running: an optional tip, an indeterminate progress bar (no
 * progress value is passed), a label and a close button.
 */
@Composable
fun GenerationProcessActions(
    visible: Boolean,
    compact: Boolean,
    popBack: () -> Unit
) {
    // compact is set by GenerationScreenContent on short screens (height under 640dp); the view
    // model's showExtraTip arrives as visible.
    val tipPadding = if (compact) 8.dp else 16.dp
    // The same style is used for the tip and for the "Creating" label, so both shrink together.
    val tipStyle = if (compact) AppTextStyles.compact() else AppTextStyles.regular()

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top
    ) {
        // Progress tip
        AnimatedVisibility(visible = visible) {
            // processTip receives only the padding and style chosen above. The AnimatedVisibility
            // around it handles showing and hiding.
            processTip(
                padding = tipPadding,
                style = tipStyle,
            )
        }

        // Linear progress bar
        LinearProgressIndicator(
            modifier = Modifier
                .padding(top = 24.dp, bottom = 4.dp)
                .fillMaxWidth()
                .height(4.dp)
                .clip(RoundedCornerShape(2.dp)),
            color = Color.White,
            trackColor = Color.White.copy(alpha = 0.12f)
        )

        // "Creating..." label
        Text(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            text = stringResource(Strings.creating),
            style = tipStyle.copy(color = Color.White)
        )

        // Takes all leftover vertical space, so the close button sits at the bottom of whatever
        // height this Column is given.
        Spacer(Modifier.weight(1f))

        // X button
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .padding(16.dp)
                .size(48.dp)
                .clip(CircleShape)
                .background(Color.White.copy(alpha = 0.12f))
                .align(Alignment.CenterHorizontally)
                .defaultClickable(onClick = { popBack() })
        ) {
            // The 24dp icon is tinted white and centered inside the 48dp circular touch target.
            Icon(
                painter = painterResource(Drawables.ic_cross),
                contentDescription = null,
                tint = Color.White,
                modifier = Modifier.size(24.dp)
            )
        }
    }
}

/**
 * Panel shown once a bitmap exists. The two top buttons split the row width equally through
 * weight(1f). Download and Share both go through onImageAction with a fixed ImageAction value.
 */
@Composable
fun GenerationResultActions(
    isPremium: Boolean,
    compact: Boolean,
    onImageAction: (ImageAction) -> Unit,
    onRegenerateImage: () -> Unit,
    onBackgroundRemove: () -> Unit
) {
    // As in GenerationProcessActions, compact makes spacing, text style and button height all
    // shrink together on short screens.
    val topPadding = if (compact) 12.dp else 16.dp
    // Applied to the button labels and passed to both CustomRoundedButtons as their textStyle.
    val style = if (compact) AppTextStyles.compact() else AppTextStyles.regular()

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top
    ) {
        // Regenerate | Remove background
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = topPadding),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Regenerate button
            Column(
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(12.dp))
                    .background(Color.White.copy(alpha = 0.12f))
                    .defaultClickable(onClick = onRegenerateImage)
                    .padding(horizontal = 16.dp, vertical = topPadding),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Icon(
                    painter = painterResource(Drawables.ic_regenerate),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = Color.White
                )
                // Unlike the background removal label, this one has no textAlign, so a wrapped
                // label would stay start-aligned.
                Text(
                    modifier = Modifier.padding(top = 8.dp),
                    text = stringResource(Strings.regenerate),
                    style = style.copy(color = Color.White)
                )
            }

            // Remove background button
            Box(
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(12.dp))
                    .background(Color.White.copy(alpha = 0.12f))
                    .defaultClickable(onClick = onBackgroundRemove)
            ) {
                // The Column is centered inside a Box so the crown can sit in the Box's top-end
                // corner on its own. Its 2dp horizontal padding, against 16dp on the regenerate
                // button, leaves the longer label more width.
                Column(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(horizontal = 2.dp, vertical = topPadding),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Icon(
                        painter = painterResource(Drawables.ic_remove_background),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = Color.White
                    )
                    Text(
                        modifier = Modifier.padding(top = 8.dp),
                        text = stringResource(Strings.remove_background),
                        style = style.copy(color = Color.White),
                        textAlign = TextAlign.Center
                    )
                }

                // Premium crown badge for non-premium users
                if (!isPremium) {
                    // Drawn only when isPremium is false. It is decoration only: the click still
                    // calls onBackgroundRemove whatever isPremium is.
                    Image(
                        painter = painterResource(Drawables.ic_crown_small),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(8.dp)
                            .size(20.dp)
                            .align(Alignment.TopEnd)
                    )
                }
            }
        }

        // Pushes the Download and Share buttons to the bottom of the panel.
        Spacer(Modifier.weight(1f))

        // Download button
        CustomRoundedButton(
            modifier = Modifier.height(if (compact) 40.dp else 48.dp),
            labelRes = ImageAction.Download.getShortLabel(),
            onClick = { onImageAction(ImageAction.Download) },
            backgroundColor = AppColors.accent,
            textColor = Color.White,
            textStyle = style
        )

        // Share button
        CustomRoundedButton(
            modifier = Modifier
                .padding(top = 8.dp)
                .height(if (compact) 40.dp else 48.dp)
                .border(1.5.dp, Color.White, RoundedCornerShape(24.dp)),
            labelRes = ImageAction.Share.getShortLabel(),
            onClick = { onImageAction(ImageAction.Share) },
            textStyle = style
        )
    }
}

/**
 * Connects the view model and navigation callbacks to the stateless content, the image action
 * sheet and the alert dialog.
 */
@Composable
fun GenerationScreen(
    model: GenerationViewModel = hiltViewModel(),
    navigateToSubscriptionOffer: () -> Unit,
    popBack: () -> Unit
) {
    // The State object is kept as well as the delegated value. GenerationScreenImageAction can
    // then read the state as it is when the sheet is used, not a snapshot taken when it was
    // remembered.
    val stateHolder = model.uiState.collectAsStateWithLifecycle()
    // Reading through the delegate makes this composable recompose on every new uiState emission.
    val state by stateHolder
    val context = LocalContext.current

    // The launcher is handed to imageActionSelected so an image action can request a runtime
    // permission. The result callback is empty, so this screen reacts to neither a grant nor a
    // denial.
    val resultLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = { }
    )

    // Keyed only on model, so the context from the first composition with this model is captured
    // and the lambda stays the same across recompositions.
    val openSettingsAction = remember(model) { { openSettings(model, context) } }

    // Each time an action arrives, a handler is built from context, model, launcher and
    // openSettingsAction, then called with that action.
    val imageAction: (ImageAction) -> Unit = remember(model) {
        { action: ImageAction ->
            imageActionSelected(context, model, resultLauncher, openSettingsAction)(action)
        }
    }

    // Children stack in order, so the sheet and dialog are composed above the screen content.
    Box {
        // After the three named arguments, the rest are positional and must follow
        // GenerationScreenContent's parameter order: onRegenerateImage, onImageAction,
        // onBackgroundRemove, popBack. Three of them are () -> Unit, so reordering those
        // parameters would still compile but swap the callbacks.
        GenerationScreenContent(
            isPremium = state.account.isPremium,
            bitmap = state.resultBitmap,
            showExtraTip = state.showExtraTip,
            { regenerateAction(model) },
            imageAction,
            { backgroundRemoveAction(model, context, navigateToSubscriptionOffer) },
            popBack
        )
        // The sheet's action row reads the action from the live state, then closes the sheet.
        val onSheetImageAction = remember(model) { GenerationScreenImageAction(model, context, stateHolder) }
        // Keyed on model, so the navigateToSubscriptionOffer captured in the first composition is
        // the one this callback uses.
        val onSheetUpgrade = remember(model) { { storeFromSheetAction(model, navigateToSubscriptionOffer) } }
        // ImageActionSheet
        state.imageActionSheetShown?.let { sheetAction ->
            ImageActionBottomSheet(
                imageAction = sheetAction,
                onSheetImageAction,
                onSheetUpgrade
            ) { dismissImageActionSheetAction(model) }
        }
        // Declared after the sheet, so when both alert and imageActionSheetShown are set the
        // dialog is composed later. Dismissing it goes through dismissAlertAction.
        state.alert?.let { alert ->
            BasicModalDialog(alert = alert) { dismissAlertAction(model) }
        }
    }
}

/**
 * Stateless layout: everything comes in as values and callbacks, so it can be previewed or tested
 * without the view model.
 */
@Composable
fun GenerationScreenContent(
    isPremium: Boolean,
    bitmap: ImageBitmap?,
    showExtraTip: Boolean,
    onRegenerateImage: () -> Unit,
    onImageAction: (ImageAction) -> Unit,
    onBackgroundRemove: () -> Unit,
    popBack: () -> Unit
) {
    // Reading the configuration here means a height change, such as on rotation, recomputes
    // compact through the remember key.
    val configuration = LocalConfiguration.current
    // Small screens get a compact layout
    val compact = remember(configuration) { configuration.screenHeightDp < 640 }

    // For a 600dp-high screen, compact gives 32dp side and 8dp bottom padding; for 800dp it gives
    // 16dp and 32dp. Background comes before the paddings so its color also fills the inset areas,
    // while the system bar paddings push the content inside them.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background)
            .padding(horizontal = if (compact) 32.dp else 16.dp)
            .padding(bottom = if (compact) 8.dp else 32.dp)
            .statusBarsPadding()
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top
    ) {
        // The toolbar only appears once a result exists. Its Box keeps a fixed 56dp height even
        // when hidden, so the image below does not shift when it appears.
        Toolbar(visible = bitmap != null, popBack)

        // Crossfades whenever the target changes: from null to a bitmap, and also from one bitmap
        // to a different one, such as after regenerating.
        AnimatedContent(
            targetState = bitmap,
            contentAlignment = Alignment.Center,
            label = "image_generation",
            transitionSpec = { fadeIn() togetherWith fadeOut() }
        ) { shownBitmap ->
            imageContent(shownBitmap, compact)
        }

        // Keyed on a Boolean, so replacing one bitmap with another keeps the result panel in
        // place. Only a null/non-null switch crossfades between the two panels.
        AnimatedContent(
            targetState = bitmap != null,
            contentAlignment = Alignment.Center,
            label = "image_actions",
            transitionSpec = { fadeIn() togetherWith fadeOut() }
        ) { hasResult ->
            if (hasResult) {
                GenerationResultActions(
                    isPremium = isPremium,
                    compact = compact,
                    onImageAction = onImageAction,
                    onRegenerateImage = onRegenerateImage,
                    onBackgroundRemove = onBackgroundRemove
                )
            } else {
                // visible takes the view model's showExtraTip and only toggles the tip, while
                // compact only sizes the layout.
                GenerationProcessActions(
                    visible = showExtraTip,
                    compact = compact,
                    popBack = popBack
                )
            }
        }
    }
}

/**
 * Fixed-height bar whose content fades in and out while its space stays reserved.
 */
@Composable
fun Toolbar(
    visible: Boolean,
    popBack: () -> Unit
) {
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier.height(56.dp)
    ) {
        // Uses only a fade, not the default expand and shrink, because the fixed-height Box around
        // it already reserves the space.
        AnimatedVisibility(visible = visible, enter = fadeIn(), exit = fadeOut()) {
            resultToolbar(popBack)
        }
    }
}
