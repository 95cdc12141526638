package app.ui.bridge;

import androidx.lifecycle.fBzWKCGBnXtuQCSCPfzjUsnazplrti_2;

/**
 * Supplies lifecycle callbacks, and a bridge bound to the given lifecycle.
 */
public interface LifecycleBridge {
    CallbackTypes.LifecycleCallbacks getDelegate();

    LifecycleBridge forLifecycle(fBzWKCGBnXtuQCSCPfzjUsnazplrti_2 lifecycle);
}
