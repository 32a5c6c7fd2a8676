package scopes;

import dagger.hilt.android.components.ActivityRetainedComponent;

/** Hilt's ActivityRetainedComponent under the name ActivityRetainedComponentImpl implements it by. */
public interface RetainedComponent extends ActivityRetainedComponent {
}
