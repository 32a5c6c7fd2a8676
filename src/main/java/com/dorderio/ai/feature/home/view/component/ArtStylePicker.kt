/*
 * Renders a heading above a horizontally scrolling strip of style tiles. A fixed None tile comes
 * first, then one tile per entry of artStyles in list order. A tap reports the chosen style
 * through onStyleSelected, or null for None. The selected tile's border, shadow alpha and caption
 * tint are worked out from selectedStyle on each composition, and isCompact chooses the tile size.
 */
package com.dorderio.ai.feature.home.view.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.prompts.ArtStyle
import app.resources.Drawables
import app.resources.Strings
import com.dorderio.ai.common.component.advancedShadow
import com.dorderio.ai.common.defaultClickable
import theme.AppColors
import theme.AppColors2
import theme.AppTextStyles

/**
 * The picker is stateless. The highlight moves only when the caller passes back the style it
 * received through onStyleSelected.
 */
@Composable
fun ArtStylePicker(modifier: Modifier = Modifier, isPremium: Boolean, isCompact: Boolean, artStyles: List<ArtStyle>, selectedStyle: ArtStyle?, onStyleSelected:(ArtStyle?) -> Unit) {
    // Every tile width, image size and column height derives from this value: 86dp in compact
    // mode, 100dp otherwise.
    val imageSize = if (isCompact) 86.dp else 100.dp

    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top) {
        // The 16dp horizontal padding matches the row's inner padding, so the heading lines up
        // with the left edge of the None tile.
        Text(text = stringResource(Strings.choose_a_style), modifier = Modifier.padding(horizontal = 16.dp), style = AppTextStyles.title())

        // The first padding sits outside the scroll area. The second sits inside it, so the 16dp
        // edge inset scrolls with the tiles and the first and last tiles can align with the title.
        Row(modifier = Modifier.padding(vertical = 16.dp).fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
            // The 24dp on top of the image size leaves room for the caption below, so compact
            // tiles are 110dp tall and regular ones 124dp.
            Column(modifier = Modifier.width(imageSize).height(24.dp + imageSize), horizontalAlignment = Alignment.CenterHorizontally) {
                // These three values switch together on a null selection. The None tile gets an
                // accent border, shadow alpha 0.7 and an accent tint; otherwise it gets the
                // outline colour, no shadow and the content tint.
                val noneBorderColor = if (selectedStyle == null) AppColors.accent else AppColors.outline
                val noneShadowAlpha = if (selectedStyle == null) 0.7f else 0f
                val noneTint = if (selectedStyle == null) AppColors.accent else AppColors2.content

                // Order matters here. The shadow is added before clip so the rounding does not cut
                // it off, and clip comes before background and clickable so both follow the 12dp
                // corners.
                Box(modifier = Modifier.size(imageSize).advancedShadow(shadowColor = AppColors.accent, alpha = noneShadowAlpha, cornerRadius = 12.dp, shadowRadius = 5.dp).border(1.dp, noneBorderColor, RoundedCornerShape(12.dp)).clip(RoundedCornerShape(12.dp)).background(AppColors.surface).defaultClickable(onClick = { onStyleSelected(null) }), contentAlignment = Alignment.Center) {
                    // The placeholder icon uses noneTint, so it turns accent at the same moment as
                    // the None caption.
                    Icon(painter = painterResource(Drawables.ic_style_placeholder), contentDescription = null, modifier = Modifier.size(24.dp), tint = noneTint)
                }

                Text(text = stringResource(Strings.none), modifier = Modifier.padding(top = 8.dp), style = AppTextStyles.caption().copy(color = noneTint))
            }

            // A style counts as selected when its id matches, not by object equality. A null
            // selection highlights only the None tile.
            artStyles.forEach { style ->
                val shadowAlpha = if (selectedStyle?.prompt == style.prompt) 0.7f else 0f
                // Selection compares prompt values. Every listed style whose prompt equals the
                // selected one lights up, and a selected style absent from artStyles lights no
                // tile at all.
                val styleBorderColor = if (selectedStyle?.prompt == style.prompt) AppColors.accent else AppColors.outline
                val styleTint = if (selectedStyle?.prompt == style.prompt) AppColors.accent else AppColors2.content

                // This column has the same fixed width and height as the None column, so all tiles
                // share one footprint in the strip.
                Column(modifier = Modifier.width(imageSize).height(24.dp + imageSize), horizontalAlignment = Alignment.CenterHorizontally) {
                    // Unlike the None tile, this box has no background colour. The cover image
                    // fills the clipped 12dp rounded box, and the click handler sits inside the
                    // clip.
                    Box(modifier = Modifier.size(imageSize).advancedShadow(shadowColor = AppColors.accent, alpha = shadowAlpha, cornerRadius = 12.dp, shadowRadius = 5.dp).border(1.dp, styleBorderColor, RoundedCornerShape(12.dp)).clip(RoundedCornerShape(12.dp)).defaultClickable(onClick = { onStyleSelected(style) })) {
                        Image(painter = painterResource(style.coverResId), contentDescription = null, modifier = Modifier.size(imageSize))

                        // Non-premium users see the crown on every style tile. The None tile never
                        // shows it.
                        if (!isPremium) {
                            // Padding precedes size, so the 20dp crown sits 4dp below the top edge
                            // and 8dp in from the right edge of the cover.
                            Image(painter = painterResource(Drawables.ic_crown_small), contentDescription = null, modifier = Modifier.padding(top = 4.dp, end = 8.dp).size(20.dp).align(Alignment.TopEnd))
                        }
                    }

                    // The caption comes from the style's own title rather than a string resource,
                    // and is tinted with styleTint.
                    Text(text = style.title, modifier = Modifier.padding(top = 8.dp), style = AppTextStyles.caption().copy(color = styleTint))
                }
            }
        }
    }
}
