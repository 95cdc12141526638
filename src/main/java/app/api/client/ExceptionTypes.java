/*
 * Holder that cannot be instantiated, for StatusExceptionMapper: an immutable value whose only
 * state is the int kind fixed at construction.
 */
package app.api.client;

/**
 * Holds the status-to-exception mapper kept by ApiSettings.
 */
public final class ExceptionTypes {

    private ExceptionTypes() {
    }

    public static final class StatusExceptionMapper {
        /**
         * The mapping kind; ClientSettingsBuilder's default is 2.
         */
        public final int kind;

        public StatusExceptionMapper(int kind) {
            this.kind = kind;
        }
    }
}
