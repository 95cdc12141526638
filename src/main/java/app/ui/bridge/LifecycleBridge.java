/*
 * Exposes lifecycle callbacks and returns a bridge bound to a SavedStateHandle.
 */
package app.ui.bridge;

import androidx.lifecycle.SavedStateHandle;

public interface LifecycleBridge {
    CallbackTypes.LifecycleCallbacks getDelegate();

    LifecycleBridge forLifecycle(SavedStateHandle lifecycle);
}
