/*
 * A single shared value-change handler that ignores the text it receives.
 */
package com.dorderio.ai.common.component

internal object EditFieldNoopChange : (String) -> Unit {
    override fun invoke(text: String) {}
}
