package app.pins2;

import app.inject.ValueProvider;

final class SingletonSupplier<T> implements ValueProvider<T> {
    @Override
    public Object get() {
        // Every get makes the same static call. The constructor arguments are not kept.
        Object lifecycle = dagger.hilt.android.internal.managers.sXihiyKLUDo_2.oulMECukWGPCkVXhEzdppJYniDuyaq();
        return lifecycle;
    }

    SingletonSupplier(RecceDatabaseModule recceDatabaseModule, ViewModelHolder viewModelHolder, int switchId) {
    }
}
