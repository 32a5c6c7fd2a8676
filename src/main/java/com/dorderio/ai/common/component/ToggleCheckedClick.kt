/*
 * Click handler that inverts the shared checked state, then passes the new value, e.g. false
 * becoming true, to onCheckedChange.
 */
package com.dorderio.ai.common.component

import androidx.compose.runtime.MutableState

class ToggleCheckedClick(private val onCheckedChange: (Boolean) -> Unit, private val checked: MutableState<Boolean>): () -> Unit {
    override fun invoke() {
        checked.value = !checked.value
        onCheckedChange(checked.value)
    }
}
