package com.dorderio.ai.common.component

// Default checked-change callback that ignores the new state
object NoOpCheckedChange: (Boolean) -> Unit {
    /**
     * The body is empty, so callers using this default get no notification of toggles.
     */
    override fun invoke(checked: Boolean) {
    }
}
