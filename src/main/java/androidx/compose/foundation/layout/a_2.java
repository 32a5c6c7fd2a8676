package androidx.compose.foundation.layout;

/**
 * An outlined string helper that the shrunk library code in com/google/android/gms/internal/auth
 * calls (zzdu's index message).
 */
public final class a_2 {
    private a_2() {
    }

    /** "Index:" + index + ", Size:" + size, joined as one string. */
    public static String n(String first, int second, String third, int fourth) {
        return first + second + third + fourth;
    }

    /** One step of a data class's hashCode: (accumulated + the string's hash) * multiplier. */
    public static int e(String value, int accumulated, int multiplier) {
        return (accumulated + value.hashCode()) * multiplier;
    }
}
