package viewmodels;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/** Hilt's DefaultViewModelFactories.ActivityEntryPoint under the name ActivityComponentImpl uses. */
public interface ActivityFactoryEntry extends DefaultViewModelFactories.ActivityEntryPoint {
}
