/*
 * Holds nothing: the constructor ignores its int argument and keeps nothing.
 */
package dispatch;

/**
 * Module of the preferences binding; it holds no state.
 */
public final class DispatcherModule {
    public DispatcherModule(int unused) {
    }
}
