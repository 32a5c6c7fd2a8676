/*
 * Draws the profile icon in a top bar row as a 24dp image. It is tinted by a color read from
 * observed state, so the tint follows whatever animation drives that state.
 */
package com.dorderio.ai.feature.home.view.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.resources.Drawables

internal class HomeTopBarProfileIcon(
    private val tintColorAnimated: State<Color>
) : @Composable (RowScope) -> Unit {

    /**
     * Reading the state's value here, during composition, makes each color change recompose the
     * image.
     */
    @Composable
    override fun invoke(scope: RowScope) = Image(painterResource(Drawables.ic_profile), null, modifier = Modifier.size(24.dp), colorFilter = ColorFilter.tint(tintColorAnimated.value))
}
