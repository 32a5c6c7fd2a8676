/*
 * Runs the given back-press callback each time it is invoked.
 */
package com.dorderio.ai.feature.account.view.screen

class DismissAction(
    private val onBackPressed: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onBackPressed.invoke()
    }
}
