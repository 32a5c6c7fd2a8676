package results;

/** The value a collector's emit returns when it finished without suspending (Kotlin's Unit). */
public final class NoResult {
    public static final NoResult VALUE = new NoResult();

    private NoResult() {
    }
}
