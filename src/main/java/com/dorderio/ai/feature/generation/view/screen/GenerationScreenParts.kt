/*
 * Collects pieces of the result screen and the action handlers wired into them. Each *Action
 * function builds a small callable class and invokes it at once, so calling the function runs the
 * action immediately rather than returning a callback. imageActionSelected differs: it returns an
 * (ImageAction) -> Unit that rechecks the permission, the account and the stored permission flag
 * on every call. It then asks for permission, opens settings, shows the upgrade sheet, downloads
 * or shares.
 */
package com.dorderio.ai.feature.generation.view.screen

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.dorderio.ai.feature.generation.model.ImageAction
import com.dorderio.ai.feature.generation.vm.GenerationViewModel
import com.dorderio.ai.feature.generation.vm.copy

/** The "this takes longer" tip under the animation. */
@Composable
fun AnimatedVisibilityScope.processTip(padding: Dp, style: TextStyle) =
    GenerationProcessActionsContent(padding, style).invoke(this)

/** The square result: the generation animation until the image is there. */
@Composable
fun imageContent(bitmap: ImageBitmap?, compact: Boolean) {
    // One modifier serves both the animation and the image, so both fill the same rounded square.
    // The 16dp side padding applies only when compact is true.
    val modifier = Modifier
        .padding(horizontal = if (compact) 16.dp else 0.dp)
        .fillMaxWidth()
        .aspectRatio(1f)
        .clip(RoundedCornerShape(16.dp))
    // A null bitmap means the result is not there yet, so the animation fills the square in its
    // place.
    if (bitmap == null) {
        GenerationAnimation(modifier)
    } else {
        // Crop scales the bitmap to cover the square and cuts off the overflow, so images that are
        // not square are not letterboxed.
        Image(bitmap = bitmap, contentDescription = null, modifier = modifier, contentScale = ContentScale.Crop)
    }
}

/** The result bar: title between sparks, the X and Finish, both going back. */
@Composable
fun resultToolbar(popBack: () -> Unit) = ResultToolbar(true, popBack)

/**
 * Opens the system details page for this app's own package. FLAG_ACTIVITY_NEW_TASK lets it start
 * from a Context that is not an activity.
 */
fun openSettings(@Suppress("UNUSED_PARAMETER") model: GenerationViewModel, context: Context) {
    context.startActivity(
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}

/**
 * Download or Share from the result screen. Below Android Q a download first needs the storage
 * permission: asked once, then the app's settings page. Free accounts get the sheet offering the
 * watermark-free version first; premium accounts save or share at once.
 */
fun imageActionSelected(
    context: Context,
    model: GenerationViewModel,
    launcher: ManagedActivityResultLauncher<String, Boolean>,
    openSettings: () -> Unit
): (ImageAction) -> Unit = { action ->
    val needsPermission = action == ImageAction.Download &&
        Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
        ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
    when {
        // Permission checks come first. A free account below Q without the permission is asked for
        // it before any upgrade sheet. The first time, the permission request runs, and once
        // getIsStoragePermissionRequested is true the settings callback runs instead. Share never
        // needs the permission.
        needsPermission && !model.getIsStoragePermissionRequested() -> GenerationScreenImagePermission(model, launcher)()
        needsPermission -> GenerationScreenOpenSettings(openSettings)()
        // For a free account, the chosen action is stored in imageActionSheetShown, and nothing is
        // saved or shared here.
        !model.uiState.value.account.isPremium -> model.uiState.value = model.uiState.value.copy(imageActionSheetShown = action)
        // Only premium accounts get this far. Download saves, and every other action falls through
        // to share.
        action == ImageAction.Download -> model.downloadImage(context)
        else -> model.shareImage(context)
    }
}

/**
 * Each of these functions builds its callable and invokes it at once, so the action runs now and
 * the function returns Unit.
 */
fun regenerateAction(model: GenerationViewModel) = GenerationScreenRegenerate(model)()

fun backgroundRemoveAction(model: GenerationViewModel, context: Context, navigateToSubscriptionOffer: () -> Unit) =
    GenerationScreenRemoveBackgroundClick(model, context, navigateToSubscriptionOffer)()

fun storeFromSheetAction(model: GenerationViewModel, navigateToSubscriptionOffer: () -> Unit) =
    GenerationScreenStoreAction(model, navigateToSubscriptionOffer)()

fun dismissImageActionSheetAction(model: GenerationViewModel) = GenerationScreenDismissSheet(model)()

fun dismissAlertAction(model: GenerationViewModel) = GenerationScreenDismissAlert(model)()
