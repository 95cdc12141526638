package app.pins2;

import components.ActivityScopeComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Declares no members. It only combines the listed activity-scope interfaces.
 */
public abstract class HiltBaseActivity implements ActivityScopeComponent,
        dagger.hilt.android.internal.managers.IypuskRYPoYpubsZHZmlW_2,
        dagger.hilt.android.internal.managers.ltnrKgZeBXs_2, GeneratedComponent {
}
