package inject;

/** Dagger's Provider under the name ServiceProvider implements it by (what DoubleCheck wraps). */
public interface InstanceProvider<T> extends dagger.internal.Provider<T> {
}
