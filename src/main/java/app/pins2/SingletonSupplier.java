/*
 * Supplies a new retained-activity lifecycle object on every get call. The constructor ignores its
 * arguments, so all instances behave the same.
 */
package app.pins2;

import app.inject.ValueProvider;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;

final class SingletonSupplier<T> implements ValueProvider<T> {
    @Override
    public Object get() {
        Object lifecycle = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
        return lifecycle;
    }

    SingletonSupplier(RecceDatabaseModule recceDatabaseModule, ViewModelHolder viewModelHolder, int switchId) {
    }
}
