package dagger.hilt.android.internal.managers;

import app.ui.bridge.CallbackTypes;

import dagger.hilt.android.components.ActivityComponent;

/**
 * The activity component type that ActivityComponentManager builds.
 */
public interface lYMDEboQIkrTaf_2 extends ActivityComponent, CallbackTypes.ActivityCallbacks {
}
