package viewmodels;

import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;

/**
 * Hilt's ActivityCreatorEntryPoint under the name ActivityComponentImpl uses: hiltViewModel() asks
 * the activity component for the view-model keys and the view-model component builder through it.
 */
public interface ActivityViewModelEntry extends HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint {
}
