package runtime;

import kotlin.jvm.internal.Intrinsics;

/** The Kotlin null and equality checks under the name the decompiled view states call them by. */
public final class Checks {
    private Checks() {
    }

    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
