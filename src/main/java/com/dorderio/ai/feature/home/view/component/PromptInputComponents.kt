/*
 * Builds the home screen's prompt entry panel in Jetpack Compose: a headline, a label with a
 * character counter, a bordered text field with a tap-to-focus placeholder, an example link, an
 * art style picker and a submit button. PromptInputView holds no state of its own. It receives the
 * current text, length limit, selected style and enabled flag from its caller and reports every
 * edit, tap and selection back through callbacks. It derives a compact flag from screen height and
 * passes it to PromptInput and ArtStylePicker. SymbolCounter colours the count by comparing input
 * length to the limit.
 */
package com.dorderio.ai.feature.home.view.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.prompts.ArtStyle
import app.prompts.StylePresets
import app.resources.Drawables
import app.resources.Strings

import com.dorderio.ai.common.component.CustomRoundedButton
import com.dorderio.ai.common.component.advancedShadow
import com.dorderio.ai.common.defaultClickable

import theme.AppColors
import theme.AppFonts
import theme.AppTextStyles
import theme.BrandColors

@Composable
fun PromptInput(
    input: String,
    isCompact: Boolean,
    onInputChange: (String) -> Unit,
    onSubmit: () -> Unit
) {
    // Keyed on input, so this state is rebuilt with input.isEmpty() on every text change. A tap
    // can hide the placeholder while the text is still empty. Typing "a" and then deleting it
    // changes the key back to "", which shows the placeholder again.
    val showPlaceholder = remember(input) { mutableStateOf(input.isEmpty()) }
    // Shared by the text field, which attaches it through the focusRequester modifier, and the
    // placeholder tap handler, which calls requestFocus on it.
    val focusRequester = remember { FocusRequester() }
    val modifier = Modifier
        .padding(top = 18.dp, start = 16.dp, end = 16.dp)
        .fillMaxWidth()
        .height(if (isCompact) 120.dp else 160.dp)
        .advancedShadow(
            shadowColor = BrandColors.accent,
            alpha = 0.7f,
            cornerRadius = 12.dp,
            shadowRadius = 5.dp
        )
        .background(
            color = BrandColors.surface,
            shape = RoundedCornerShape(size = 12.dp)
        )
        .border(
            width = 1.dp,
            color = BrandColors.accent,
            shape = RoundedCornerShape(size = 12.dp)
        )
        .padding(vertical = 12.dp, horizontal = 16.dp)
    // The placeholder is declared after the text field, so it is drawn above it and receives taps
    // first while it is visible.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // Remembered per onSubmit instance, so the keyboard Done action triggers the same callback
        // as the bottom button.
        val onDone = remember<KeyboardActionScope.() -> Unit>(onSubmit) { { onSubmit() } }
        // Every edit goes to onInputChange unfiltered, so the length limit is only signalled by
        // SymbolCounter. The 160.dp height is clamped to the box's inner space. In compact mode
        // that is 120.dp minus 2×12.dp padding, which leaves 96.dp.
        BasicTextField(
            value = input,
            onValueChange = onInputChange,
            modifier = Modifier
                .fillMaxWidth()
                .height(160.dp)
                .focusRequester(
                    focusRequester = focusRequester
                ),
            textStyle = AppTextStyles.base(),
            keyboardOptions = KeyboardOptions.Default.copy(
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = onDone
            ),
            cursorBrush = SolidColor(
                value = BrandColors.accent
            )
        )
        // Hiding the placeholder before requesting focus removes the overlay, so later taps reach
        // the field directly.
        if (showPlaceholder.value) {
            // Tapping the placeholder hides it and moves focus to the text field
            val onTap = remember(focusRequester, showPlaceholder) {
                {
                    showPlaceholder.value = false
                    focusRequester.requestFocus()
                }
            }
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .defaultClickable(
                        onClick = onTap
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = stringResource(
                        id = Strings.describe_how_you_imagine_image
                    ),
                    textAlign = TextAlign.Start,
                    style = AppTextStyles.base().copy(
                        color = AppColors.text
                    ),
                )
            }
        }
    }
}

/**
 * Lays out the whole panel in a column that fills its parent. The column's weighted spacer pushes
 * the submit button to the bottom.
 */
@Composable
fun PromptInputView(
    modifier: Modifier = Modifier,
    isUnlimited: Boolean,
    input: String,
    maxLength: Int,
    artStyle: ArtStyle?,
    isEnabled: Boolean,
    onExampleTapped: () -> Unit,
    onInputChange: (String) -> Unit,
    onArtStyleChange: (ArtStyle?) -> Unit,
    onSubmit: () -> Unit
) {
    val configuration = LocalConfiguration.current
    // Short screens get the compact layout
    val isCompact = remember(configuration) { configuration.screenHeightDp < 640 }
    val verticalPadding = if (isCompact) 12.dp else 24.dp

    Column(
        modifier = modifier
            .fillMaxSize()
            .clip(
                shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)
            )
            .background(
                color = BrandColors.surface
            )
            .navigationBarsPadding()
            .padding(vertical = verticalPadding),
        verticalArrangement = Arrangement.Top
    ) {
        // Compact screens use an inline bold 18sp style in place of the theme headline to save
        // vertical space.
        val headlineStyle = if (isCompact) {
            TextStyle(
                color = AppColors.title,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFonts.display,
                lineHeight = 20.sp
            )
        } else {
            AppTextStyles.headline()
        }
        Text(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .align(alignment = Alignment.CenterHorizontally),
            text = stringResource(
                id = Strings.what_image_should_i_create
            ),
            textAlign = TextAlign.Center,
            style = headlineStyle
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = verticalPadding)
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = Strings.enter_description),
                style = AppTextStyles.description()
            )

            // The weighted spacer takes the row's leftover width, which pins the counter to the
            // end.
            Spacer(modifier = Modifier.weight(1f))

            // SymbolCounter emits its texts and icon directly into this Row, so they line up after
            // the spacer.
            SymbolCounter(
                symbolCount = input.length,
                isUnlimited = isUnlimited,
                maxSymbolCount = maxLength
            )
        }

        PromptInput(
            input = input,
            isCompact = isCompact,
            onInputChange = onInputChange,
            onSubmit = onSubmit
        )

        // Clipping before defaultClickable bounds the click feedback to the 4.dp rounded corners.
        // The trailing padding enlarges the tappable area around the icon and text.
        Row(
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .padding(top = 12.dp)
                .clip(shape = RoundedCornerShape(size = 4.dp))
                .defaultClickable(true, onClick = onExampleTapped)
                .padding(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = Drawables.ic_spark_small),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 8.dp)
                    .size(20.dp)
            )

            Text(
                text = stringResource(id = Strings.show_me_example),
                style = AppTextStyles.base().copy(color = BrandColors.accent),
            )
        }

        // The unlimited flag doubles as the premium flag for the picker.
        ArtStylePicker(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = verticalPadding),
            isPremium = isUnlimited,
            isCompact = isCompact,
            artStyles = StylePresets.presets,
            selectedStyle = artStyle,
            onStyleSelected = onArtStyleChange
        )

        // Takes all remaining column height, so the button sits at the bottom however tall the
        // content above it is.
        Spacer(modifier = Modifier.weight(1f))

        // The generate label shows when no style is chosen or the user is unlimited. A chosen
        // style without unlimited access shows the upgrade label. Both cases still call onSubmit.
        val buttonTextId = if (artStyle == null || isUnlimited) Strings.generate else Strings.get_unlimited_access_uppercased
        CustomRoundedButton(
            modifier = Modifier
                .padding(top = 16.dp)
                .padding(horizontal = 16.dp),
            enabled = isEnabled,
            labelRes = buttonTextId,
            onClick = onSubmit
        )
    }
}

/**
 * Emits its elements without a container of its own, so they follow the caller's layout, here a
 * Row.
 */
@Composable
fun SymbolCounter(
    symbolCount: Int,
    isUnlimited: Boolean,
    maxSymbolCount: Int
) {
    // Strict comparison: a count equal to the limit, such as 500 of 500, keeps the normal colour,
    // while 501 counts as over.
    val isOverTheLimit = symbolCount > maxSymbolCount
    Text(
        text = "$symbolCount",
        style = AppTextStyles.base().copy(
            color = if (isOverTheLimit && isUnlimited) {
                // Over the limit, unlimited users see the highlight colour and others see the
                // error colour.
                BrandColors.highlight
            } else if (isOverTheLimit) {
                AppColors.error
            } else {
                AppColors.text
            }
        )
    )
    Text(
        text = "/${maxSymbolCount}",
        style = AppTextStyles.base().copy(
            color = AppColors.text
        )
    )
    // The crown is shown only for users without unlimited access. Padding applied after size sits
    // inside the 20.dp box, leaving 16.dp of width for the icon.
    if (!isUnlimited) {
        Image(
            painter = painterResource(id = Drawables.ic_crown_small),
            contentDescription = null,
            modifier = Modifier
                .size(20.dp)
                .padding(start = 4.dp)
        )
    }
}
