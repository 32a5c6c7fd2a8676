package com.dorderio.ai.feature.account.view.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import theme.AppColors2

@Composable
fun SocialAuthButton(
    modifier: Modifier = Modifier,
    textRes: Int,
    iconRes: Int,
    containerColor: Color = AppColors2.buttonBackground,
    onClick: () -> Unit
) {
    // Height is fixed at 48dp. contentPadding below sets only horizontal padding, so vertical
    // padding is zero.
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
        SocialAuthButtonContent(textRes, iconRes)
    }
}
