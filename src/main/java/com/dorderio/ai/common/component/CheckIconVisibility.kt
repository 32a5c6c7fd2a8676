package com.dorderio.ai.common.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

class CheckIconVisibility(private val rowScope: RowScope, private val isChecked: Boolean): @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // Called with rowScope as the receiver to select the RowScope overload. isChecked drives a
        // fade in and out of the check icon.
        rowScope.AnimatedVisibility(
            visible = isChecked,
            enter = fadeIn(),
            exit = fadeOut(),
            content = { DorderioCheckboxCheckIcon() }
        )
    }
}
