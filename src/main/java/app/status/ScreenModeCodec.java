/*
 * Theme modes, recovered from a stored index.
 */
package app.status;

/** The app theme chosen in the settings: follow the system, light or dark. */
public enum ScreenModeCodec {
    SYSTEM,
    LIGHT,
    DARK;

    public static final class Companion {
        /**
         * 0 gives SYSTEM and 2 gives DARK. An index of 3, or a negative one, throws
         * ArrayIndexOutOfBoundsException.
         */
        public static ScreenModeCodec fromValue(int value) {
            return values()[value];
        }
    }
}
