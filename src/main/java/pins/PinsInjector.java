/*
 * Hilt-style component interface whose generic inject for SavedPinsFragment forwards to the
 * generated injectSavedPinsFragment.
 */
package pins;

import app.pins.InjectableComponent;
import app.pins.SavedPinsFragment;

/**
 * Injects SavedPinsFragment members.
 */
public interface PinsInjector extends InjectableComponent {
    void injectSavedPinsFragment(SavedPinsFragment fragment);

    @Override
    default void inject(SavedPinsFragment fragment) {
        injectSavedPinsFragment(fragment);
    }
}
