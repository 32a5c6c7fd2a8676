package androidx.compose.ui.tooling;

/**
 * An outlined arithmetic helper that the shrunk library code in com/google/android/gms/internal/auth
 * calls: zzdu's growth rule, size * 3 / 2 + 1.
 */
public final class a_2 {
    private a_2() {
    }

    public static int a(int value, int multiplier, int divisor, int addend) {
        return value * multiplier / divisor + addend;
    }
}
