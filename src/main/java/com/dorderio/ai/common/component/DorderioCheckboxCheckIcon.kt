/*
 * Supplies a white-tinted Material check icon for use inside an AnimatedVisibility scope, both as
 * a composable extension function and as a stored lambda.
 */
package com.dorderio.ai.common.component

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter

@Composable
fun AnimatedVisibilityScope.DorderioCheckboxCheckIcon() {
    // A null contentDescription marks the image as decorative for accessibility services.
    Image(
        imageVector = Icons.Filled.Check,
        contentDescription = null,
        colorFilter = ColorFilter.tint(Color.White)
    )
}

/** The check icon as the composable lambda CheckboxComposables hands out. */
@JvmField
val checkIcon: @Composable AnimatedVisibilityScope.() -> Unit = { DorderioCheckboxCheckIcon() }
