package dagger.hilt.android.internal.managers;

/**
 * HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint under the short
 * name the retained component implements it by (getActivityRetainedLifecycle()).
 */
public interface f_2 extends HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
}
