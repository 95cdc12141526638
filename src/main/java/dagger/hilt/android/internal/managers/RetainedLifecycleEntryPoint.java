package dagger.hilt.android.internal.managers;

/**
 * Retained component side of ActivityRetainedComponentManager: gives its lifecycle. It names the
 * manager's entry point where that package-private class can be named.
 */
public interface RetainedLifecycleEntryPoint extends ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint {
}
