/*
 * Single-method interface that returns the delegate callbacks.
 */
package app.ui.bridge;

public interface DelegateBridge {

    CallbackTypes.DelegateCallbacks getDelegate();
}
