package components;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt's GeneratedComponentManager of the application under the name Hilt_Dorderio implements it
 * by: the hilt runtime finds the app component through it.
 */
public interface ComponentHolder extends GeneratedComponentManager<Object> {
}
