package com.dorderio.ai.feature.account.view.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import theme.AppTextStyles

/**
 * Both icon and text are resource IDs; icon must point to a vector drawable because it is loaded
 * with vectorResource.
 */
@Composable
fun SocialAuthButton(
    modifier: Modifier = Modifier,
    icon: Int,
    text: Int,
    backgroundColor: Color,
    onClick: () -> Unit
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(containerColor = backgroundColor)
    ) {
        // Left undescribed because the label text beside it already names the button.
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
}
