/*
 * Injection entry point that fills in the dependencies of a RecceApp instance.
 */
package app.pins2;

public interface RecceAppInjector {
    void inject(RecceApp recceApp);
}
