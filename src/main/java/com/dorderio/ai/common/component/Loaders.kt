/*
 * Supplies loading and celebration visuals built on Compose: a tinted circular spinner, a Lottie
 * animation played from a raw resource, and a full-screen overlay that centres the spinner. The
 * overlay calls CommonLoader with its default size, so changing that default also changes the
 * overlay.
 */
package com.dorderio.ai.common.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.resources.RawResources
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.dorderio.ai.common.swallowTouches
import theme.AppColors

/**
 * A caller that passes its own modifier replaces the default one, and the 36 dp size goes with it.
 */
@Composable
fun CommonLoader(
    modifier: Modifier = Modifier.size(36.dp),
) {
    CircularProgressIndicator(
        modifier = modifier,
        color = AppColors.loader,
    )
}

@Composable
fun ConfettiAnimation(
    modifier: Modifier = Modifier,
    rawRes: Int = RawResources.confetti,
    iterations: Int = LottieConstants.IterateForever,
) {
    // The composition stays empty until the raw resource has loaded, so the animation appears only
    // after loading finishes.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(rawRes))

    // Crop fills the given bounds and trims the edges when the animation's aspect ratio differs
    // from the bounds.
    LottieAnimation(
        composition = composition,
        modifier = modifier,
        iterations = iterations,
        contentScale = ContentScale.Crop,
    )
}

@Composable
fun FullscreenCommonLoader() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White.copy(alpha = 0.25f))
            .swallowTouches(),
        contentAlignment = Alignment.Center,
    ) {
        CommonLoader()
    }
}
