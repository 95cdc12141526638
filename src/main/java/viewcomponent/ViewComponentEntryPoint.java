/*
 * Supplies Hilt's FragmentComponentManager with a fragment component builder assembled from this
 * component's FragmentBridge. The builder keeps no state of its own: fragment() passes the
 * fragment to the bridge, and build() returns what the bridge holds.
 */
package viewcomponent;

import androidx.fragment.app.Fragment;

import app.ui.bridge.FragmentBridge;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Gives the fragment component builder to FragmentComponentManager.
 */
public interface ViewComponentEntryPoint extends FragmentComponentManager.FragmentComponentBuilderEntryPoint {
    FragmentBridge getViewModelComponent();

    @Override
    default FragmentComponentBuilder fragmentComponentBuilder() {
        // Fetched once per builder; every call on that builder goes to this bridge.
        final FragmentBridge bridge = getViewModelComponent();
        return new FragmentComponentBuilder() {
            @Override
            public FragmentComponentBuilder fragment(Fragment fragment) {
                bridge.forFragment(fragment);
                // Returning this lets fragment(...).build() be chained.
                return this;
            }

            @Override
            public FragmentComponent build() {
                // The bridge's fragment callbacks must be a FragmentComponent, or the cast throws.
                return (FragmentComponent) bridge.getFragmentCallbacks();
            }
        };
    }
}
