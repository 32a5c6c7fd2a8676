/*
 * Builds the view model chosen by providerId on every get(). It pulls shared singletons from the
 * application component and, for ids 0 and 1, the SavedStateHandle of the view model component
 * that owns this provider. Ids 0 to 3 map to AuthViewModel, GenerationViewModel, HomeViewModel and
 * SubOfferViewModel, and any other id throws AssertionError carrying the id.
 */
package com.dorderio.ai

import androidx.lifecycle.SavedStateHandle
import com.dorderio.ai.feature.account.vm.AuthViewModel
import com.dorderio.ai.feature.generation.vm.GenerationViewModel
import com.dorderio.ai.feature.home.vm.HomeViewModel
import com.dorderio.ai.feature.store.vm.SubOfferViewModel
import kotlinx.coroutines.Dispatchers
import javax.inject.Provider

class ViewModelSwitchingProvider(
    val appComponentImpl: AppComponentImpl,
    val viewModelComponent: ViewModelComponentImpl,
    val providerId: Int
) : Provider<Any> {

    /**
     * Returns a new view model on each call, while the repositories, device info and sign-in
     * client come from DoubleCheck providers and are shared across all of them.
     */
    override fun get(): Any {
        return when (providerId) {
            0 -> {
                val savedStateHandle: SavedStateHandle = viewModelComponent.savedStateHandle
                AuthViewModel(savedStateHandle, AppComponentImpl.provideResources(appComponentImpl), appComponentImpl.accountRepository.get(), appComponentImpl.deviceInfo.get(), appComponentImpl.googleSignInClient.get(), Dispatchers.Main, Dispatchers.IO)
            }

            1 -> {
                val savedStateHandle: SavedStateHandle = viewModelComponent.savedStateHandle
                GenerationViewModel(savedStateHandle, AppComponentImpl.provideResources(appComponentImpl), appComponentImpl.accountRepository.get(), appComponentImpl.generationRepository.get())
            }

            2 -> HomeViewModel(AppComponentImpl.provideResources(appComponentImpl), appComponentImpl.accountRepository.get(), appComponentImpl.storeRepository.get(), Dispatchers.IO)

            3 -> SubOfferViewModel(AppComponentImpl.provideResources(appComponentImpl), appComponentImpl.accountRepository.get(), appComponentImpl.storeRepository.get())

            else -> throw AssertionError(providerId)
        }
    }
}
