package components;

import app.ui.bridge.CallbackTypes;

import dagger.hilt.android.components.ActivityRetainedComponent;

/**
 * The retained (activity-scope) component type.
 */
public interface ActivityScopeComponent extends ActivityRetainedComponent, CallbackTypes.DelegateCallbacks {
}
