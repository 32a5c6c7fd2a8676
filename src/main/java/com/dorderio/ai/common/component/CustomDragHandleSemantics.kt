/*
 * Stateless singleton semantics lambda that sets a fixed content description on the node it is
 * applied to.
 */
package com.dorderio.ai.common.component

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

object CustomDragHandleSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = "dragHandleDescription"
    }
}
