package app.input;

/**
 * Holds the stability marker its listeners read.
 */
public final class LabelInputFragment {
    public static int stability;

    private LabelInputFragment() {
    }
}
