/*
 * Wires Hilt into MainComposeActivity. The constructor registers a context-available listener, and
 * generatedComponent lazily creates one ActivityComponentManager. The view model factory sends the
 * four listed classes through a Hilt ViewModel component and all other classes to the default
 * factory.
 */
package com.dorderio.ai.app

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.dorderio.ai.ActivityComponentImpl
import components.ViewModelCBuilder
import dagger.hilt.EntryPoints
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import java.util.Objects

public abstract class Hilt_MainComposeActivity : ComponentActivity, GeneratedComponentManager<Any> {

    @Volatile
    public var componentManager: ActivityComponentManager? = null

    public val componentLock: Any = Any()

    @JvmField
    public var injected: Boolean = false

    public constructor() : super() {
        this.addOnContextAvailableListener(MainActivityContextListener(this))
    }

    final override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    final override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
        val defaultFactory: ViewModelProvider.Factory = super.defaultViewModelProviderFactory

        val activityComponent: ActivityComponentImpl =
            EntryPoints.get(this, DefaultViewModelFactories.ActivityEntryPoint::class.java) as ActivityComponentImpl

        // HiltViewModelFactory matches requested classes by fully qualified name, so these strings
        // must equal the view model class names exactly.
        val hiltViewModelKeys: Set<String> = setOf(
            "com.dorderio.ai.feature.account.vm.AuthViewModel",
            "com.dorderio.ai.feature.generation.vm.GenerationViewModel",
            "com.dorderio.ai.feature.home.vm.HomeViewModel",
            "com.dorderio.ai.feature.store.vm.SubOfferViewModel"
        )

        val viewModelComponentBuilder = ViewModelCBuilder(activityComponent.singletonComponent, activityComponent.activityRetainedComponent)

        return HiltViewModelFactory(hiltViewModelKeys, Objects.requireNonNull(defaultFactory), viewModelComponentBuilder)
    }
}
