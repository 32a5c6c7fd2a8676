/*
 * Renders one subscription option as a fixed-size card showing a title from a string resource and
 * a preformatted price. An outer 110dp column stacks its content at the bottom, so the optional
 * 20dp popular label sits above the 90dp inner card and fills the height exactly. The caller owns
 * the selected state and is expected to update it in onOptionClicked.
 */
package com.dorderio.ai.feature.store.view.component

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.resources.Strings
import com.dorderio.ai.common.defaultClickable
import theme.AppColors
import theme.AppTextStyles

/**
 * The card keeps no state: selected and popular only affect styling, and a tap only calls
 * onOptionClicked, so its look changes only when the caller passes a new selected value.
 */
@Composable
fun SubscriptionProductCard(
    modifier: Modifier = Modifier,
    @StringRes titleRes: Int,
    price: String,
    selected: Boolean = false,
    popular: Boolean = false,
    onOptionClicked: () -> Unit
) {

    Column(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .height(110.dp)
            .width(190.dp)
            .background(when {
                // When the option is not popular, the outer area is transparent, so the 20dp above
                // the inner card is empty but still reserved and popular and plain cards stay the
                // same height.
                popular -> AppColors.highlight
                else -> Color.Transparent
            }),
        horizontalAlignment = (Alignment.CenterHorizontally),
        verticalArrangement = Arrangement.Bottom
    ) {
        // wrapContentHeight centres the label vertically inside its 20dp slot.
        if (popular) Text(
            modifier = Modifier.height(20.dp).wrapContentHeight(),
            text = stringResource(Strings.popular),
            style = AppTextStyles.titleStyle(),
            textAlign = TextAlign.Center
        )

        // The click handler is added after clip and border, so only this inner card responds to
        // taps and the popular label above it does not.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(90.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(AppColors.cardBackground)
                .border(
                    width = 1.dp,
                    color = when {
                        selected -> AppColors.selectedBorder
                        else -> AppColors.border
                    },
                    shape = RoundedCornerShape(12.dp)
                )
                .defaultClickable(onClick = onOptionClicked),
            horizontalAlignment = (Alignment.CenterHorizontally),
            verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically)
        ) {
            // spacedBy with CenterVertically keeps the title and price centred together with 8dp
            // between them.
            Text(
                modifier = Modifier,
                text = stringResource(titleRes),
                style = AppTextStyles.titleStyle(),
                textAlign = TextAlign.Center
            )

            Text(
                modifier = Modifier,
                text = price,
                style = AppTextStyles.priceStyle(),
                textAlign = TextAlign.Center
            )
        }
    }

}
