/*
 * Holds CallbackMarker, whose private constructor lets only code inside MarkerTypes create one.
 */
package app.api.client;

/**
 * Holds the constructor marker NoOpCallbacks takes; it carries nothing and may be null.
 */
public final class MarkerTypes {

    private MarkerTypes() {
    }

    public static final class CallbackMarker {
        private CallbackMarker() {
        }
    }
}
