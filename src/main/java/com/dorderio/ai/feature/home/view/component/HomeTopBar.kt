/*
 * Draws a full-width bar, 56dp tall, with the main logo on the left and a profile button on the
 * right. Both images use the same tint color. The dark flag chooses black or white, and
 * animateColorAsState fades between the two when the flag changes. The button only forwards clicks
 * to onProfileClicked.
 */
package com.dorderio.ai.feature.home.view.component

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.resources.Drawables

@Composable
fun HomeTopBar(
    dark: Boolean,
    onProfileClicked: () -> Unit,
) {
    // When dark flips, the tint fades to the new color instead of switching at once.
    val contentColor by animateColorAsState(if (dark) Color.Black else Color.White, label = "topBarAnimation")
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // The 16dp start inset keeps the logo away from the screen edge. A null contentDescription
        // leaves the logo out of accessibility output.
        Image(
            modifier = Modifier
                .height(32.dp)
                .padding(start = 16.dp),
            painter = painterResource(Drawables.logo_main),
            contentDescription = null,
            colorFilter = ColorFilter.tint(contentColor)
        )
        // The transparent container means only the tinted icon shows, with 8dp of padding around
        // the 24dp icon.
        Button(
            onClick = onProfileClicked,
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.Transparent,
            ),
            contentPadding = PaddingValues(8.dp)
        ) {
            HomeTopBarButtonContent(contentColor)
        }
    }
}

/**
 * Takes the color as a parameter, so the icon follows the same animated tint as the logo.
 */
@Composable
internal fun HomeTopBarButtonContent(color: Color) =
    Image(painterResource(Drawables.ic_profile), null, modifier = Modifier.size(24.dp), colorFilter = ColorFilter.tint(color))
