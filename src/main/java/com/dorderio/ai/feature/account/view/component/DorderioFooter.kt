/*
 * Lays out the account screen footer as a centered column: a logo, the terms-and-privacy links,
 * then a small version label at the right. Both click callbacks go straight to TermsAndPolicy, so
 * the caller decides what happens on a tap. The gap above the links depends on the screen height
 * read from LocalConfiguration.
 */
package com.dorderio.ai.feature.account.view.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources.Drawables
import theme.AppTextStyles

@Composable
fun DorderioFooter(
    onTosClicked: () -> Unit,
    onPrivacyPolicyClicked: () -> Unit,
) {
    val configuration = LocalConfiguration.current
    // Short screens get a tighter gap above the terms
    val compact = remember(configuration) {
        // The value is remembered per configuration, so rotating or resizing the screen recomputes
        // it. For example, a height of 600dp gives a 16dp gap and 800dp gives 24dp.
        configuration.screenHeightDp < 640
    }
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(Drawables.logo_by_dorderio),
            contentDescription = null,
            modifier = Modifier
                .width(120.dp)
                .padding(top = 8.dp)
        )
        TermsAndPolicy(
            modifier = Modifier.padding(top = if (compact) 16.dp else 24.dp),
            onTermsClick = onTosClicked,
            onPolicyClick = onPrivacyPolicyClicked,
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The weighted spacer takes all the free width, which pushes the label to the row's
            // end even though the row uses Arrangement.Start.
            Spacer(Modifier.weight(1f))
            Text(
                text = "v.0.9.0(1)",
                style = AppTextStyles.footerText().copy(fontSize = 10.sp),
                modifier = Modifier.padding(end = 4.dp)
            )
        }
    }
}
