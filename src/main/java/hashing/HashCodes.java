/*
 * Folds a string into a running hash. For example, combine("a", 0, 31) gives (97 + 0) * 31 = 3007;
 * larger values wrap in int arithmetic.
 */
package hashing;

/**
 * Shared step of the model hash codes: adds a string's hash to the running value, then multiplies.
 */
public final class HashCodes {
    private HashCodes() {
    }

    public static int combine(String value, int result, int factor) {
        return (value.hashCode() + result) * factor;
    }
}
