/*
 * Draws a black toolbar with the result title centred between two spark icons, a close button at
 * the start and a Finish text at the end. Both controls call popBack. showContent drives its
 * visibility, which animates a fade together with the height. Two full-size rows are stacked so
 * that the title stays centred whatever the side controls measure.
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
 * showContent decides visibility, and popBack is the only action, shared by the close button and
 * Finish.
 */
@Composable
private fun AnimatedToolbar(
    showContent: Boolean,
    popBack: () -> Unit,
) {
    // When showContent flips, the toolbar fades and its height animates from or to zero, so
    // anything laid out below it shifts while it animates.
    AnimatedVisibility(
        modifier = Modifier.background(color = Color.Black),
        visible = showContent,
        enter = fadeIn() + expandVertically(),
        exit = fadeOut() + shrinkVertically(),
    ) {
        // AnimatedVisibility stacks its children at the same origin, so this row and the next
        // overlap and the title stays centred whatever the buttons' widths.
        Row(
            modifier = Modifier
                .fillMaxSize(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The same spark icon on both sides frames the title. A null contentDescription keeps
            // these decorative icons out of accessibility.
            Icon(
                modifier = Modifier
                    .size(24.dp),
                painter = painterResource(id = Drawables.ic_spark_big),
                contentDescription = null,
                tint = Color.White
            )

            // headlineMedium has its colour overridden to white so it reads on the black
            // background.
            Text(
                text = stringResource(id = Strings.result),
                style = AppTextStyles.headlineMedium.copy(color = Color.White)
            )

            Icon(
                modifier = Modifier
                    .size(24.dp),
                painter = painterResource(id = Drawables.ic_spark_big),
                contentDescription = null,
                tint = Color.White
            )
        }

        // This row is drawn over the centred title row and holds the two controls that both call
        // popBack.
        Row(
            modifier = Modifier
                .fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The clip comes before background so the 0.12 alpha white fills a circle rather than
            // the 32dp square.
            Box(
                modifier = Modifier
                    .size(32.dp)
                    .clip(shape = CircleShape)
                    .background(color = Color.White.copy(alpha = 0.12f))
                    .defaultClickable(onClick = popBack),
                contentAlignment = Alignment.Center
            ) {
                // The 24dp cross sits centred in the 32dp circle, leaving a 4dp ring of the
                // translucent fill on each side, since (32 - 24) / 2 = 4.
                Icon(
                    modifier = Modifier
                        .size(24.dp),
                    painter = painterResource(id = Drawables.ic_cross),
                    contentDescription = null,
                    tint = Color.White
                )
            }

            // The weighted spacer takes all leftover width, pushing Finish to the end edge.
            Spacer(modifier = Modifier.weight(1f))

            // Padding comes before defaultClickable, so the 2dp and 8dp padding lie outside the
            // tap area. This is the reverse of the forgot-password link on sign-in.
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
