package components;

import dagger.hilt.internal.GeneratedComponent;

/** Hilt's GeneratedComponent under the name the hand-written components implement it by. */
public interface ComponentTag extends GeneratedComponent {
}
