/*
 * Forwards each password edit to the view model's updatePassword, unlike the name handler, which
 * writes formState directly.
 */
package com.dorderio.ai.feature.account.view.screen

import com.dorderio.ai.feature.account.vm.AuthViewModel

internal class SignUpScreenPasswordChange(
    private val viewModel: AuthViewModel,
) : (String) -> Unit {

    override fun invoke(password: String) {
        viewModel.updatePassword(password = password)
    }
}
