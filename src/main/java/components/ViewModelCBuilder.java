/*
 * Collects what one view model's component needs, then builds a ViewModelComponentImpl from the
 * two parent components and the handle that was set last. Hilt calls the setters before build. A
 * build with no savedStateHandle call passes null on.
 */
package components;

import com.dorderio.ai.ActivityRetainedComponentImpl;
import com.dorderio.ai.AppComponentImpl;
import com.dorderio.ai.ViewModelComponentImpl;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * Builder of one view model's component: HiltViewModelFactory sets the SavedStateHandle of the
 * owner's entry and the view model's lifecycle, then builds. No binding reads the lifecycle.
 */
public final class ViewModelCBuilder implements ViewModelComponentBuilder {
    private final AppComponentImpl singletonComponent;
    private final ActivityRetainedComponentImpl activityRetainedComponent;
    /**
     * Calling savedStateHandle again replaces the handle, and only the last one reaches build.
     */
    private SavedStateHandle savedStateHandle;

    public ViewModelCBuilder(AppComponentImpl singletonComponent,
                             ActivityRetainedComponentImpl activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        this.savedStateHandle = handle;
        return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        // Returns this so the call chain continues; the argument is not kept.
        return this;
    }

    @Override
    public ViewModelComponent build() {
        // Each call creates a new component that shares the given parents.
        return new ViewModelComponentImpl(singletonComponent, activityRetainedComponent, savedStateHandle);
    }
}
