package dagger.hilt.android.internal.managers;

/**
 * HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint under
 * the short name the app component implements it by (retainedComponentBuilder()).
 */
public interface d extends HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {
}
