/*
 * Holds the arguments for one CustomRoundedButton call in an object that can be invoked as a
 * composable lambda.
 */
package com.dorderio.ai.common.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

// Re-runs CustomRoundedButton with the captured arguments on recomposition
class CustomRoundedButtonRestart(
    private val modifier: Modifier,
    private val labelRes: Int?,
    private val label: String?,
    private val iconRes: Int?,
    private val enabled: Boolean,
    private val textColor: Color,
    private val backgroundColor: Color,
    private val textStyle: TextStyle,
    private val onClick: () -> Unit
) : @Composable () -> Unit {
    /**
     * The names differ between the two sides: label is passed as text and iconRes as
     * leadingIconRes, so renaming a parameter on either side means updating this mapping.
     */
    @Composable
    override fun invoke() = CustomRoundedButton(
        modifier = modifier,
        labelRes = labelRes,
        text = label,
        leadingIconRes = iconRes,
        enabled = enabled,
        textColor = textColor,
        backgroundColor = backgroundColor,
        textStyle = textStyle,
        onClick = onClick
    )
}
