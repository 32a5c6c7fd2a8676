/*
 * Draws a rounded, outlined button 48dp high that holds an icon followed by a label. The icon and
 * label arrive as resource ids and are resolved during composition. SocialAuthButton sets the
 * shape, border, colors and padding, and a private helper emits the icon and text into the
 * button's row.
 */
package com.dorderio.ai.feature.account.view.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import theme.AppColors2
import theme.AppTextStyles

@Composable
fun SocialAuthButton(
    modifier: Modifier = Modifier,
    text: Int,
    iconRes: Int,
    containerColor: Color = AppColors2.buttonBackground,
    onClick: () -> Unit
) {
    // Only the container color is overridden and only the pressed elevation is changed, so the
    // other colors and elevations keep their Material3 defaults. The padding is horizontal only,
    // so the fixed height alone sets the button's vertical size.
    Button(
        onClick = onClick,
        modifier = modifier.height(48.dp),
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = containerColor
        ),
        elevation = ButtonDefaults.buttonElevation(
            pressedElevation = 2.dp,
        ),
        border = BorderStroke(
            width = 1.dp,
            color = AppColors2.border,
        ),
        contentPadding = PaddingValues(
            horizontal = 13.dp,
        ),
    ) {
        SocialAuthButtonContent(text, iconRes)
    }
}

/**
 * This is called inside Button's row content, so the image and text sit side by side. The text
 * argument must be a string resource id and the icon must be a vector drawable id.
 */
@Composable
private fun SocialAuthButtonContent(text: Int, icon: Int) {
        Image(
            imageVector = ImageVector.vectorResource(icon),
            contentDescription = null,
            modifier = Modifier.padding(end = 8.dp)
        )
        Text(
            text = stringResource(text),
            style = AppTextStyles.buttonText()
        )
}
