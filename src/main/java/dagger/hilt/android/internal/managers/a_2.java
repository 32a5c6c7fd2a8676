package dagger.hilt.android.internal.managers;

/**
 * ActivityComponentManager.ActivityComponentBuilderEntryPoint under the short name the retained
 * component implements it by (activityComponentBuilder()).
 */
public interface a_2 extends ActivityComponentManager.ActivityComponentBuilderEntryPoint {
}
