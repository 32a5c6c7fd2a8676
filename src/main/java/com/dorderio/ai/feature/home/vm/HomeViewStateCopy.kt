package com.dorderio.ai.feature.home.vm

import alert.AlertState
import app.prompts.ArtStyle
import model.Account

/** The Kotlin copy the callers use; the Java class only has the mask-based static copy. */
fun HomeViewState.copy(
    account: Account = this.account,
    textInput: String = this.textInput,
    artStyle: ArtStyle? = this.artStyle,
    showSplash: Boolean = this.showSplash,
    showNewAccountPopup: Boolean = this.showNewAccountPopup,
    alert: AlertState? = this.alert
) = HomeViewState(account, textInput, artStyle, showSplash, showNewAccountPopup, alert)
