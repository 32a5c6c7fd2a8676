/*
 * Draws one tappable bottom-sheet row across the full width: a 24dp icon and a label, each inset
 * 16dp from its start. defaultClickable gives the row its ripple and passes the row's value to
 * onClick. The value is untyped (Any?), so the shared handler must know what each item carries. A
 * null value is passed through as it is.
 */
package com.dorderio.ai.common.component

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dorderio.ai.common.defaultClickable
import theme.AppTextStyles

/**
 * Each row hands its own value to a shared onClick, so one handler can serve many items.
 */
@Composable
fun BottomSheetItem(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int,
    @StringRes text: Int,
    value: Any?,
    onClick: (Any?) -> Unit,
) {
    // Fixed 56dp row; icon and text are centred vertically within it.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp)
            .defaultClickable(onClick = { onClick(value) }),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Null description marks the icon decorative; the text carries the item's meaning.
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 16.dp)
                .size(24.dp)
        )
        // stringResource looks the label up on every composition, so it follows the current locale
        // and configuration.
        Text(
            text = stringResource(text),
            modifier = Modifier
                .padding(start = 16.dp),
            style = AppTextStyles.labelStyle()
        )
    }
}
