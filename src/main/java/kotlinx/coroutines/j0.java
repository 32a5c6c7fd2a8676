package kotlinx.coroutines;

/**
 * kotlinx.coroutines' Dispatchers under the short name ServiceProvider reads it by: b is
 * Dispatchers.IO, the dispatcher the remote data sources run their calls on.
 */
public final class j0 {
    public static final CoroutineDispatcher b = Dispatchers.getIO();

    private j0() {
    }
}
