package com.dorderio.ai.feature.generation.vm

import alert.AlertState
import androidx.compose.ui.graphics.ImageBitmap
import com.dorderio.ai.feature.generation.model.ImageAction
import model.Account

/** The Kotlin copy the callers use; the Java class only has the mask-based static copy. */
fun GenerationViewState.copy(
    account: Account = this.account,
    showExtraTip: Boolean = this.showExtraTip,
    resultBitmap: ImageBitmap? = this.resultBitmap,
    imageActionSheetShown: ImageAction? = this.imageActionSheetShown,
    alert: AlertState? = this.alert
) = GenerationViewState(account, showExtraTip, resultBitmap, imageActionSheetShown, alert)
