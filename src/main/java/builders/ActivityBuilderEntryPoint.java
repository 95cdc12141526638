/*
 * Adapts an ActivityBridge to Hilt's ActivityComponentBuilder. The activity goes to the bridge,
 * and build returns the bridge's activity callbacks as the component.
 */
package builders;

import android.app.Activity;

import app.ui.bridge.ActivityBridge;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Retained component side of ActivityComponentManager: hands the activity component builder to it.
 */
public interface ActivityBuilderEntryPoint extends ActivityComponentManager.ActivityComponentBuilderEntryPoint {
    ActivityBridge getActivityBridge();

    @Override
    default ActivityComponentBuilder activityComponentBuilder() {
        // The bridge is fetched once per builder, so activity and build both act on the same
        // bridge.
        final ActivityBridge bridge = getActivityBridge();
        return new ActivityComponentBuilder() {
            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                bridge.forActivity(activity);
                return this;
            }

            @Override
            public ActivityComponent build() {
                // The cast throws ClassCastException unless the bridge's callbacks also implement
                // ActivityComponent. build adds nothing beyond what activity gave the bridge.
                return (ActivityComponent) bridge.getActivityCallbacks();
            }
        };
    }
}
