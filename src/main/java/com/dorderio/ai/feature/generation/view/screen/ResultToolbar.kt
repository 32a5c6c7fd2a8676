/*
 * Draws the animated top bar of the result screen. A centred title between two spark icons sits
 * under a row that holds a close button and a Finish label. showContent alone decides whether the
 * bar is shown. Both controls call the same popBack callback, so closing and finishing trigger the
 * same step.
 */
package com.dorderio.ai.feature.generation.view.screen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources.Drawables
import app.resources.Strings
import theme.AppTextStyles
import com.dorderio.ai.common.defaultClickable

/**
 * The bar is stateless. The caller owns showContent and decides what popBack does.
 */
@Composable
internal fun ResultToolbar(
    showContent: Boolean,
    popBack: () -> Unit,
) {
    // showContent drives a fade combined with a vertical expand or shrink, so the toolbar's height
    // animates between zero and full.
    AnimatedVisibility(
        modifier = Modifier

        ,
        visible = showContent,
        enter = fadeIn() + expandVertically(),
        exit = fadeOut() + shrinkVertically(),
    ) {
        // Both rows are children of AnimatedVisibility, which places them at one origin; they
        // overlap, keeping the title centred independent of the side controls.
        Row(
            modifier = Modifier
                .fillMaxSize(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The spark icons on each side of the title mirror each other. A null
            // contentDescription keeps them out of accessibility, so only the title text is read.
            Icon(
                modifier = Modifier
                    .size(24.dp),
                painter = painterResource(id = Drawables.ic_spark_big),
                contentDescription = null,
                tint = Color.White
            )

            // Copying the headline style with white colour keeps the rest of the style and changes
            // only the colour.
            Text(
                text = stringResource(id = Strings.result),
                style = AppTextStyles.headlineMedium.copy(color = Color.White)
            )

            // This icon is identical to the first one, so the title stays visually balanced
            // between them.
            Icon(
                modifier = Modifier
                    .size(24.dp),
                painter = painterResource(id = Drawables.ic_spark_big),
                contentDescription = null,
                tint = Color.White
            )
        }

        // This row sits on top of the title row; its close button and Finish text both invoke
        // popBack.
        Row(
            modifier = Modifier
                .fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The shape is clipped before the translucent white background is drawn, so the 32dp
            // hit box shows as a circle around the 24dp icon.
            Box(
                modifier = Modifier
                    .size(32.dp)
                    .clip(shape = CircleShape)
                    .background(color = Color.White.copy(alpha = 0.12f))
                    .defaultClickable(onClick = popBack),
                contentAlignment = Alignment.Center
            ) {
                // A 24dp icon centred in the 32dp circle leaves (32 − 24) / 2 = 4dp of the
                // translucent ring on each side.
                Icon(
                    modifier = Modifier
                        .size(24.dp),
                    painter = painterResource(id = Drawables.ic_cross),
                    contentDescription = null,
                    tint = Color.White
                )
            }

            // The spacer with weight 1 absorbs the remaining row width so Finish lands at the end.
            Spacer(modifier = Modifier.weight(1f))

            // Padding comes before defaultClickable, so the click modifier wraps only the text
            // area inside the 2dp and 8dp insets.
            Text(
                modifier = Modifier
                    .padding(
                        horizontal = 2.dp,
                        vertical = 8.dp,
                    )
                    .defaultClickable(onClick = popBack),
                text = stringResource(id = Strings.finish),
                style = AppTextStyles.titleSmall.copy(color = Color.White)
            )
        }
    }
}
