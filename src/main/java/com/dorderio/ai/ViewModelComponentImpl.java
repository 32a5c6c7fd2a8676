package com.dorderio.ai;

import androidx.lifecycle.SavedStateHandle;

import components.ComponentTag;

import viewmodels.ViewModelEntry;

public final class ViewModelComponentImpl implements ViewModelEntry, ComponentTag {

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
}
