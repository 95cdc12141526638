/*
 * Empty marker interfaces that component types implement. The private constructor keeps the holder
 * from being instantiated.
 */
package app.ui.bridge;

/**
 * Holds the component types the bridges hand out; the app.pins2 builders return subtypes of these.
 */
public final class CallbackTypes {

    private CallbackTypes() {
    }

    public interface ActivityCallbacks {
    }

    public interface DelegateCallbacks {
    }

    public interface FragmentCallbacks {
    }

    public interface LifecycleCallbacks {
    }
}
