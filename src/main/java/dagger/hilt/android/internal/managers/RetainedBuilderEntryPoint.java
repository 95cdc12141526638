package dagger.hilt.android.internal.managers;

/**
 * Singleton component side of ActivityRetainedComponentManager: hands it the retained component
 * builder. It names the manager's entry point where that package-private class can be named.
 */
public interface RetainedBuilderEntryPoint extends ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint {
}
