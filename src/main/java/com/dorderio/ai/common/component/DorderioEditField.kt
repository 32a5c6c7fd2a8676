/*
 * Renders a single-line text input as a rounded 50dp box centred in a 64dp slot, with an optional
 * hint, a label shown while focused, an error caption and a show/hide toggle for passwords. The
 * text is not held here: the field shows the value passed in and reports edits through
 * onValueChange, so the caller must pass the new value back. Only focus and password visibility
 * are kept as remembered state, and both drive the colors and which overlays appear.
 */
package com.dorderio.ai.common.component

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.resources.Drawables
import theme.AppColors
import theme.AppColors2
import theme.AppTextStyles

/**
 * A non-empty error string switches the field to its error look, and an empty string means no
 * error.
 */
@Composable
fun DorderioEditField(
    modifier: Modifier = Modifier,
    @StringRes label: Int? = null,
    @StringRes hintRes: Int? = label,
    value: String = "",
    error: String = "",
    isPassword: Boolean = false,
    enabled: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    onDone: () -> Unit = {},
    onValueChange: (String) -> Unit = {}
) {
    // The outer Box's onFocusChanged sets this when the inner text field gains or loses focus. The
    // colors, the label and the password icon all read it.
    val isFocused = remember { mutableStateOf(false) }
    // Error beats focus in all three color choices, so a focused field with an error is drawn in
    // the error color.
    val labelColor = when {
        error.isNotEmpty() -> AppColors.error
        isFocused.value -> AppColors.primary
        else -> AppColors2.textSecondary
    }
    val borderColor = when {
        error.isNotEmpty() -> AppColors.error
        isFocused.value -> AppColors.primary
        else -> AppColors.border
    }
    val shadowColor = when {
        error.isNotEmpty() -> AppColors.error
        isFocused.value -> AppColors.primary
        else -> Color.White
    }
    // It starts equal to isPassword, so password fields open masked and other fields are never
    // masked.
    val isPasswordHidden = remember { mutableStateOf(isPassword) }

    // The 64dp slot leaves 7dp above and below the 50dp field. The 16dp label at the top (0 to
    // 16dp) and the error at the bottom (48 to 64dp) therefore straddle the field's border.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(64.dp)
            .requiredHeight(64.dp)
            .onFocusChanged { isFocused.value = it.isFocused },
        contentAlignment = Alignment.CenterStart
    ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp)
                    .advancedShadow(shadowColor, 0.5f, 12.dp, 4.dp)
                    .background(AppColors.fieldBackground, RoundedCornerShape(12.dp))
                    .border(1.dp, borderColor, RoundedCornerShape(12.dp))
            ) {
                // hintRes defaults to label. The hint only shows while the value is empty, and
                // the label only shows while focused.
                if (value.isEmpty() && hintRes != null) {
                    Text(
                        stringResource(hintRes),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, end = if (isPassword) 46.dp else 16.dp)
                            .align(Alignment.CenterStart),
                        maxLines = 1,
                        style = AppTextStyles.body().copy(color = AppColors2.textSecondary)
                    )
                }

                // For passwords, the 46dp end padding equals the icon's 36dp size plus its 10dp
                // end padding, so typed text does not run under the toggle. The hint uses the same
                // padding so both line up.
                BasicTextField(
                    value = value,
                    onValueChange = onValueChange,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = if (isPassword) 46.dp else 16.dp)
                        .align(Alignment.CenterStart),
                    enabled = enabled,
                    textStyle = AppTextStyles.body(),
                    keyboardOptions = (if (isPassword) {
                        // Password fields ignore the caller's keyboardOptions. In both cases the
                        // IME action is forced to Done, and that key calls onDone.
                        KeyboardOptions(
                            keyboardType = KeyboardType.Password
                        )
                    } else keyboardOptions)
                        .copy(imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = { onDone() }),
                    singleLine = true,
                    visualTransformation = if (isPasswordHidden.value) PasswordVisualTransformation()
                    else VisualTransformation.None
                )

                // The toggle can only be reached while the field is focused. Tapping it flips
                // isPasswordHidden, which swaps both the visual transformation and the icon. That
                // state is seeded once from isPassword, so a later change of isPassword does not
                // reset it.
                if (isPassword && isFocused.value) {
                    // Clip comes before clickable so the ripple stays round. The inner 6dp padding
                    // leaves a 24dp icon inside the 36dp touch area.
                    Icon(
                        imageVector = ImageVector.vectorResource(
                            if (isPasswordHidden.value) Drawables.ic_hide_password
                            else Drawables.ic_show_password
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .padding(end = 10.dp)
                            .size(36.dp)
                            .clip(RoundedCornerShape(50))
                            .clickable(onClick = { isPasswordHidden.value = !isPasswordHidden.value })
                            .padding(6.dp),
                        tint = if (error.isNotEmpty()) AppColors.error else AppColors.primary
                    )
                }
            }

        if (error.isNotEmpty()) {
            // The fieldBackground behind the caption hides the border line where the text crosses
            // it. The 2dp horizontal padding widens that patch slightly beyond the text.
            Text(
                error,
                modifier = Modifier
                    .height(16.dp)
                    .padding(start = 16.dp)
                    .align(Alignment.BottomStart)
                    .background(AppColors.fieldBackground)
                    .padding(horizontal = 2.dp),
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = AppTextStyles.caption().copy(color = AppColors.error)
            )
        }

        // Because the label only shows while focused, labelColor here is either the error color or
        // primary, never textSecondary.
        if (label != null && isFocused.value) {
            Text(
                stringResource(label),
                modifier = Modifier
                    .height(16.dp)
                    .padding(start = 16.dp)
                    .align(Alignment.TopStart)
                    .background(AppColors.fieldBackground)
                    .padding(horizontal = 2.dp),
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = AppTextStyles.caption().copy(color = labelColor)
            )
        }
    }
}
