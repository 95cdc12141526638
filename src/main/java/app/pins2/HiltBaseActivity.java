/*
 * An abstract class with no body that joins the activity-scope component and entry-point
 * interfaces into one type.
 */
package app.pins2;

import builders.ActivityBuilderEntryPoint;
import components.ActivityScopeComponent;
import dagger.hilt.android.internal.managers.RetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

public abstract class HiltBaseActivity implements ActivityScopeComponent,
        ActivityBuilderEntryPoint,
        RetainedLifecycleEntryPoint, GeneratedComponent {
}
