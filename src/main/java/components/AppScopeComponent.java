package components;

import app.ui.bridge.CallbackTypes;

import dagger.hilt.android.components.FragmentComponent;

/**
 * The fragment component type that FragmentComponentManager builds.
 */
public interface AppScopeComponent extends FragmentComponent, CallbackTypes.FragmentCallbacks {
}
