/*
 * Writes the contact-me flag into the view model's form state by assigning a copied form value
 * with contactMe replaced.
 */
package com.dorderio.ai.feature.account.view.screen

import com.dorderio.ai.feature.account.vm.AuthViewModel
import com.dorderio.ai.feature.account.vm.copy

internal class SignUpScreenContactMeChange(
    private val viewModel: AuthViewModel,
) : (Boolean) -> Unit {

    override fun invoke(contactMe: Boolean) {
        viewModel.formState.value = viewModel.formState.value.copy(contactMe = contactMe)
    }
}
