/*
 * Blank-text check used for input validation.
 */
package text;

public final class StringChecks {
    private StringChecks() {
    }

    /** True for null, empty or whitespace-only text. */
    public static boolean isBlank(String text) {
        // trim strips only characters up to U+0020, so other Unicode spaces count as text.
        return text == null || text.trim().isEmpty();
    }
}
