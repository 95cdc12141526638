/*
 * Lets a DelegateBridge serve as the retained component builder.
 */
package builders;

import app.ui.bridge.DelegateBridge;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

/**
 * Builder of the retained component, as ActivityRetainedComponentManager calls it.
 */
public interface RetainedComponentBuilder extends DelegateBridge, ActivityRetainedComponentBuilder {
    /**
     * Returns the bridge's delegate cast to ActivityRetainedComponent. A delegate of any other
     * type throws ClassCastException.
     */
    @Override
    default ActivityRetainedComponent build() {
        return (ActivityRetainedComponent) getDelegate();
    }
}
