/*
 * Retained-scope holder that ties the shared module to the activity level. Each getActivityBridge
 * call returns a new ComponentBuilder over the module and this holder, while the retained
 * lifecycle always comes from the one provider built in the constructor.
 */
package app.pins2;

import app.inject.ValueProvider;
import dagger.hilt.android.ActivityRetainedLifecycle;
import scoping.CachedProvider;
import app.ui.bridge.ActivityBridge;

final class ViewModelHolder extends HiltBaseActivity {
    private final RecceDatabaseModule module;
    /**
     * Alias of this, handed to the suppliers and builders that need a reference to the holder.
     */
    private final ViewModelHolder self = this;
    private ValueProvider provider;

    ViewModelHolder(RecceDatabaseModule recceDatabaseModule, ComponentConstants componentConstants) {
        this.module = recceDatabaseModule;
        // The provider is built once per holder, and every getActivityRetainedLifecycle call goes through
        // it.
        this.provider = CachedProvider.of(new SingletonSupplier(this.module, self, 0));
    }

    @Override
    public ActivityBridge getActivityBridge() {
        return new ComponentBuilder(this.module, self, 0);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) this.provider.get();
    }
}
