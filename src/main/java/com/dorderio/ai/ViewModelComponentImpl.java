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

    public ViewModelSwitchingProvider provider0;

    public ViewModelSwitchingProvider provider1;

    public ViewModelSwitchingProvider provider2;

    public ViewModelSwitchingProvider provider3;

    public ViewModelComponentImpl(AppComponentImpl appComponentImpl,
                                  ActivityRetainedComponentImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam) {

        this.savedStateHandle = savedStateHandleParam;

        // All four providers share the app component and this instance and differ only in their
        // index, 0 to 3. They are created after savedStateHandle is assigned.
        this.provider0 = new ViewModelSwitchingProvider(appComponentImpl, this,  0 );
        this.provider1 = new ViewModelSwitchingProvider(appComponentImpl, this,  1 );
        this.provider2 = new ViewModelSwitchingProvider(appComponentImpl, this,  2 );
        this.provider3 = new ViewModelSwitchingProvider(appComponentImpl, this,  3 );
    }

    /**
     * hiltViewModel() builds the view model of its class name through this map. The providers
     * build ViewModels; they are declared as Provider<Any>, hence the raw casts.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        return Map.of(
                "com.dorderio.ai.feature.account.vm.AuthViewModel", (Provider) provider0,
                "com.dorderio.ai.feature.generation.vm.GenerationViewModel", (Provider) provider1,
                "com.dorderio.ai.feature.home.vm.HomeViewModel", (Provider) provider2,
                "com.dorderio.ai.feature.store.vm.SubOfferViewModel", (Provider) provider3);
    }

    /** No view model here is assisted-injected. */
    @Override
    public Map<String, Object> getHiltViewModelAssistedMap() {
        return Collections.emptyMap();
    }
}
