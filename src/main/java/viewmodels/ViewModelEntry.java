package viewmodels;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

/**
 * Hilt's ViewModelFactoriesEntryPoint under the name ViewModelComponentImpl uses: the view-model
 * map that hiltViewModel() builds each view model from.
 */
public interface ViewModelEntry extends HiltViewModelFactory.ViewModelFactoriesEntryPoint {
}
