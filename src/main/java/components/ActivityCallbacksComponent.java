package components;

import app.ui.bridge.CallbackTypes;

import dagger.hilt.android.components.ActivityComponent;

/**
 * The activity component type that ActivityComponentManager builds.
 */
public interface ActivityCallbacksComponent extends ActivityComponent, CallbackTypes.ActivityCallbacks {
}
