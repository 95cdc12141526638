package dagger.hilt.android.internal.managers;

import dagger.hilt.android.ActivityRetainedLifecycle;

/**
 * Retained component side of ActivityRetainedComponentManager: gives its lifecycle.
 */
public interface ltnrKgZeBXs_2 extends ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint {
    ActivityRetainedLifecycle getViewModelComponent();

    @Override
    default ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return getViewModelComponent();
    }
}
