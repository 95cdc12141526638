package UvrIRpQXsrfzFuUpwGuPCHXJyvUoX;

import kotlin.jvm.internal.Intrinsics;

/**
 * Null checks naming the parameter or value that was null.
 */
public final class lYMDEboQIkrTaf_2 {
    private lYMDEboQIkrTaf_2() {
    }

    public static void nuhgwWhONJWgdTozQQJqwQNDQsCzNO(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void NTxEOyrcwGBOGxdPuyQge(Object value, String name) {
        Intrinsics.checkNotNullExpressionValue(value, name);
    }
}
