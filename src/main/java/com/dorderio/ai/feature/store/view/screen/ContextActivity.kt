package com.dorderio.ai.feature.store.view.screen

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/** The Activity this context belongs to, found through its ContextWrapper chain, or null. */
fun Context.getActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.getActivity()
    else -> null
}
