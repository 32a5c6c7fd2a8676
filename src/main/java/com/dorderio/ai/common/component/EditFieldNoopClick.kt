/*
 * A single shared click handler that does nothing when called.
 */
package com.dorderio.ai.common.component

internal object EditFieldNoopClick : () -> Unit {
    override fun invoke() {}
}
