package caching;

import dagger.internal.DoubleCheck;
import inject.ValueProvider;
import javax.inject.Provider;

/** Dagger's DoubleCheck.provider under the name the retained component calls it by. */
public final class ProviderCache {
    private ProviderCache() {
    }

    /** The delegate's first value, built once (double-checked) and then returned every time. */
    public static <T> ValueProvider<T> cached(ValueProvider<T> delegate) {
        Provider<T> once = DoubleCheck.provider(delegate);
        return once::get;
    }
}
