package inject;

/** javax.inject.Provider under the name the retained component's providers use. */
public interface ValueProvider<T> extends javax.inject.Provider<T> {
}
