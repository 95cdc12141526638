package dagger.hilt.android.internal.managers;

import builders.RetainedComponentBuilder;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

/**
 * Singleton component side of ActivityRetainedComponentManager: hands it the retained component builder.
 */
public interface nuhgwWhONJWgdTozQQJqwQNDQsCzNO_2 extends ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint {
    RetainedComponentBuilder NTxEOyrcwGBOGxdPuyQge();

    @Override
    default ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return NTxEOyrcwGBOGxdPuyQge();
    }
}
