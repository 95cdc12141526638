/*
 * Static helper that starts a StringBuilder from given text; the class itself cannot be
 * instantiated.
 */
package android.support.v4.media;

/**
 * Shared helper the model's toString starts from.
 */
public final class Outlines {
    private Outlines() {
    }

    public static StringBuilder newStringBuilder(String start) {
        return new StringBuilder(start);
    }
}
