package com.dorderio.ai;

import com.dorderio.ai.app.ComponentMarker;

import components.ComponentTag;

import viewmodels.ActivityFactoryEntry;
import viewmodels.ActivityViewModelEntry;

/**
 * Holds only its two parent components: singletons are reached through singletonComponent,
 * retained state through activityRetainedComponent.
 */
public final class ActivityComponentImpl
        implements ComponentMarker, ActivityFactoryEntry,
        ActivityViewModelEntry, ComponentTag {

    public final AppComponentImpl singletonComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public ActivityComponentImpl(AppComponentImpl singletonComponent,
                                 ActivityRetainedComponentImpl activityRetainedComponent) {

        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;

    }
}
