/*
 * Passes each new email text to the view model's updateEmail unchanged, as a one-argument
 * callback.
 */
package com.dorderio.ai.feature.account.view.screen

import com.dorderio.ai.feature.account.vm.AuthViewModel

class EmailChangeAction(
    private val viewModel: AuthViewModel
) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.updateEmail(value)
    }
}
