@file:JvmName("AlertDialogJava")

package com.dorderio.ai.common.component

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.window.DialogProperties

/**
 * material3's AlertDialog in a form the Java AlertDialogs can call: colours as packed Color longs,
 * the elevation as a dp float, the slots as the ComposableLambdas it builds. The parameters in the Java call's defaults mask take these defaults.
 */
@Composable
fun alertDialog(
    onDismissRequest: () -> Unit,
    confirmButton: @Composable () -> Any?,
    modifier: Modifier? = null,
    dismissButton: (@Composable () -> Any?)? = null,
    icon: (@Composable () -> Any?)? = null,
    title: (@Composable () -> Any?)? = null,
    text: (@Composable () -> Any?)? = null,
    shape: Shape? = null,
    containerColor: Long = AlertDialogDefaults.containerColor.value.toLong(),
    iconContentColor: Long = AlertDialogDefaults.iconContentColor.value.toLong(),
    titleContentColor: Long = AlertDialogDefaults.titleContentColor.value.toLong(),
    textContentColor: Long = AlertDialogDefaults.textContentColor.value.toLong(),
    tonalElevation: Float = AlertDialogDefaults.TonalElevation.value,
    properties: DialogProperties? = null,
) = AlertDialog(
    onDismissRequest = onDismissRequest,
    confirmButton = { confirmButton() },
    modifier = modifier ?: Modifier,
    dismissButton = dismissButton?.let { { it() } },
    icon = icon?.let { { it() } },
    title = title?.let { { it() } },
    text = text?.let { { it() } },
    shape = shape ?: AlertDialogDefaults.shape,
    containerColor = Color(containerColor.toULong()),
    iconContentColor = Color(iconContentColor.toULong()),
    titleContentColor = Color(titleContentColor.toULong()),
    textContentColor = Color(textContentColor.toULong()),
    tonalElevation = Dp(tonalElevation),
    properties = properties ?: DialogProperties(),
)
