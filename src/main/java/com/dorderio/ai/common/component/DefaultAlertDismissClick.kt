/*
 * Non-composable function object that forwards each call to onDismissRequest.
 */
package com.dorderio.ai.common.component

class DefaultAlertDismissClick(private val onDismissRequest: () -> Unit): () -> Unit {
    override fun invoke() {
        onDismissRequest()
    }
}
