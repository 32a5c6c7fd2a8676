/*
 * Per-view-model Hilt component that maps each view-model class name to the provider that builds
 * it. The constructor creates four ViewModelSwitchingProvider objects, each given the app
 * component, this component and an index from 0 to 3. getHiltViewModelMap then exposes them under
 * the same four names that ActivityComponentImpl.getViewModelKeys lists.
 */
package com.dorderio.ai;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import dagger.hilt.android.components.ViewModelComponent;

import dagger.hilt.internal.GeneratedComponent;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

public final class ViewModelComponentImpl implements HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent, ViewModelComponent {

    public final SavedStateHandle savedStateHandle;

    public ViewModelSwitchingProvider authViewModelProvider;

    public ViewModelSwitchingProvider generationViewModelProvider;

    public ViewModelSwitchingProvider homeViewModelProvider;

    public ViewModelSwitchingProvider subOfferViewModelProvider;

    public ViewModelComponentImpl(AppComponentImpl appComponentImpl,
                                  ActivityRetainedComponentImpl activityRetainedCImpl, SavedStateHandle savedStateHandle) {

        this.savedStateHandle = savedStateHandle;

        // The indices follow the order of the map entries below: 0 AuthViewModel, 1
        // GenerationViewModel, 2 HomeViewModel, 3 SubOfferViewModel.
        this.authViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, this,  0 );
        this.generationViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, this,  1 );
        this.homeViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, this,  2 );
        this.subOfferViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, this,  3 );
    }

    /**
     * hiltViewModel() builds the view model of its class name through this map. The providers
     * build ViewModels; they are declared as Provider<Any>, hence the raw casts.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        // Map.of builds a new immutable map on each call and throws on a duplicate key. Its four
        // names are the same as those in ActivityComponentImpl.getViewModelKeys.
        return Map.of(
                "com.dorderio.ai.feature.account.vm.AuthViewModel", (Provider) authViewModelProvider,
                "com.dorderio.ai.feature.generation.vm.GenerationViewModel", (Provider) generationViewModelProvider,
                "com.dorderio.ai.feature.home.vm.HomeViewModel", (Provider) homeViewModelProvider,
                "com.dorderio.ai.feature.store.vm.SubOfferViewModel", (Provider) subOfferViewModelProvider);
    }

    /** No view model here is assisted-injected. */
    @Override
    public Map<String, Object> getHiltViewModelAssistedMap() {
        // An empty, immutable map, so callers cannot add entries to it.
        return Collections.emptyMap();
    }
}
