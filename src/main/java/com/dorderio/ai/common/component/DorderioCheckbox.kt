/*
 * Draws a checkbox with optional title and description string resources: a 24dp rounded square
 * whose fill, border and fading check mark follow the checked parameter, beside a text column. A
 * click flips a remembered copy of checked and passes the new value to onCheckedChange. The square
 * and mark read checked itself, so they change only when the caller recomposes with a new value.
 * Title and Description draw nothing when given null.
 */
package com.dorderio.ai.common.component

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dorderio.ai.common.defaultClickable
import theme.AppColors
import theme.AppColors2
import theme.AppTextStyles

@Composable
fun DorderioCheckbox(modifier: Modifier = Modifier, @StringRes title: Int? = null, @StringRes description: Int? = null, checked: Boolean = false, onCheckedChange: (Boolean) -> Unit = {}) {
    // Seeded from checked again whenever the caller passes a new value.
    val isChecked = remember(checked) { mutableStateOf(checked) }

    Box(modifier = modifier, contentAlignment = Alignment.CenterStart) {
        // Toggles the remembered state and reports the new value
        val onClick: () -> Unit = remember(isChecked, onCheckedChange) {
            {
                // Flips the remembered value, not checked, so with checked false and no update
                // from the caller a first click reports true and a second reports false.
                isChecked.value = !isChecked.value
                onCheckedChange(isChecked.value)
            }
        }
        // The whole row, square and texts together, is the click target, with an unbounded ripple.
        Row(modifier = Modifier.defaultClickable(indication = ripple(bounded = false), onClick = onClick), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // Fill, border and icon all follow the checked parameter: a checked box has no border,
            // an unchecked one has a 1dp border.
            Surface(modifier = Modifier
                .size(24.dp)
                .align(Alignment.CenterVertically),
                shape = RoundedCornerShape(4.dp),
                color = if (checked) AppColors.checkedBackground else AppColors.uncheckedBackground,
                border = if (checked) null else BorderStroke(1.dp, AppColors.uncheckedBorder)
            ) {
                DorderioCheckboxIcon(modifier = Modifier, checked = checked)
            }

            // The 8dp gap and text column appear only when at least one text is given, so a bare
            // box has no trailing space.
            if (title != null || description != null) {
                Spacer(Modifier.width(8.dp))
                Column(verticalArrangement = Arrangement.Top) {
                    Title(title)
                    Description(description)
                }
            }
        }
    }
}

@Composable
fun Description(@StringRes description: Int?) {
    // A null resource id draws nothing and takes no space in the column.
    description?.let { description ->
        Text(text = stringResource(description), style = AppTextStyles.body().copy(color = AppColors2.descriptionText))
    }
}

@Composable
fun Title(@StringRes title: Int?) {
    title?.let { title ->
        Text(text = stringResource(title), style = AppTextStyles.body())
    }
}

/** The check mark, faded in and out with [checked]. */
@Composable
fun DorderioCheckboxIcon(modifier: Modifier, checked: Boolean) {
    // Fades the check mark in or out when checked changes instead of swapping it at once.
    AnimatedVisibility(visible = checked, modifier = modifier, enter = fadeIn(), exit = fadeOut()) {
        DorderioCheckboxCheckIcon()
    }
}
