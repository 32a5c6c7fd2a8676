/*
 * Activity-level Hilt component that tells the view-model machinery which view models exist and
 * how to build them. It holds the app-wide component and the activity-retained component given at
 * construction, and hands both to each ViewModelCBuilder it creates. getHiltInternalFactoryFactory
 * joins the key set and a fresh builder into the factory that the default view-model factories
 * use. MainActivityContextListener also casts the activity's component to this class to reach the
 * app-wide component.
 */
package com.dorderio.ai;

import com.dorderio.ai.app.MainComposeActivity_GeneratedInjector;

import java.util.Set;

import components.ViewModelCBuilder;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import dagger.hilt.internal.GeneratedComponent;

import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;

public final class ActivityComponentImpl
        implements MainComposeActivity_GeneratedInjector, DefaultViewModelFactories.ActivityEntryPoint,
        HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, GeneratedComponent, ActivityComponent {

    /**
     * App-wide component; MainActivityContextListener reads its providers to fill the activity's
     * fields.
     */
    public final AppComponentImpl singletonComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public ActivityComponentImpl(AppComponentImpl singletonComponent,
                                 ActivityRetainedComponentImpl activityRetainedComponent) {

        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;

    }

    /**
     * The view models built through the view-model component: hiltViewModel() asks for these keys
     * and getViewModelComponentBuilder(), and ViewModelComponentImpl maps the same names.
     */
    @Override
    public Set<String> getViewModelKeys() {
        // Set.of returns an immutable set and throws on a duplicate element, so each name must
        // appear once.
        return Set.of(
                "com.dorderio.ai.feature.account.vm.AuthViewModel",
                "com.dorderio.ai.feature.generation.vm.GenerationViewModel",
                "com.dorderio.ai.feature.home.vm.HomeViewModel",
                "com.dorderio.ai.feature.store.vm.SubOfferViewModel");
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
        // A new builder on each call, given the same two parent components.
        return new ViewModelCBuilder(singletonComponent, activityRetainedComponent);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Calls both getters again, so each call gets a fresh key set and a fresh builder.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                getViewModelKeys(), getViewModelComponentBuilder());
    }
}
