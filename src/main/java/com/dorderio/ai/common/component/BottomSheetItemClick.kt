/*
 * Binds one action value to a click callback, and calls the callback with that value on each
 * invocation.
 */
package com.dorderio.ai.common.component

class BottomSheetItemClick(
    private val action: Any,
    private val onClick: (Any) -> Unit
) : () -> Unit {
    override fun invoke() {
        onClick(action)
    }
}
