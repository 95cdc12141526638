/*
 * Static null and equality checks for the model classes. The double overload uses Double.compare,
 * so NaN equals NaN while 0.0 and -0.0 differ.
 */
package app.db;

import kotlin.jvm.internal.Intrinsics;

/**
 * The null and equality checks the model classes call: Kotlin's own, under the names these files use.
 */
public final class Checks {
    private Checks() {
    }

    public static void checkNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean areEqual(double first, double second) {
        return Double.compare(first, second) == 0;
    }
}
