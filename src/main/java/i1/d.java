package i1;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's null and equality checks under the short names SubOfferViewState calls them by. */
public final class d {
    private d() {
    }

    public static void r(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static boolean g(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
