package dagger.hilt.android.internal.managers;

/**
 * Creates the retained lifecycle that ActivityRetainedComponentManager clears.
 */
public final class sXihiyKLUDo_2 {
    private sXihiyKLUDo_2() {
    }

    public static Object oulMECukWGPCkVXhEzdppJYniDuyaq() {
        return ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
    }
}
