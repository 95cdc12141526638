package com.google.android.gms.common.internal;

/**
 * Argument checks.
 */
public final class IypuskRYPoYpubsZHZmlW_2 {

    private IypuskRYPoYpubsZHZmlW_2() {
    }

    /**
     * Returns the reference, or throws NullPointerException with the message when it is null.
     */
    public static <T> T mGKnVvnUJVIqsfLjlnViQ(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }
}
