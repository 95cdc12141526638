package app.input;

/**
 * Holds the stability marker its listeners read.
 */
public final class NameInputFragment {
    public static int stability;

    private NameInputFragment() {
    }
}
