package android.support.v4.media.session;

import com.dorderio.ai.AppComponentImpl;
import com.dorderio.ai.Hilt_Dorderio;

import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

/**
 * The ComponentSupplier that Hilt_Dorderio hands to its ApplicationComponentManager (an anonymous
 * class in Hilt's generated code, here under its obfuscated name): builds the app component over
 * the application's context.
 */
public final class i_2 implements ComponentSupplier {
    private final Hilt_Dorderio application;

    public i_2(Hilt_Dorderio application) {
        this.application = application;
    }

    @Override
    public Object get() {
        return new AppComponentImpl(new ApplicationContextModule(application));
    }
}
